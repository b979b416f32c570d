// Stand-in: Compose foundation's KeyboardActions under its short name; inert, as the stand-in has no keyboard.
package I;

public interface b0_2 {
}
