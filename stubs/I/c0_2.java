// Stand-in: Compose foundation's KeyboardOptions under its short name; inert, as the stand-in has no keyboard.
package I;

public interface c0_2 {
}
