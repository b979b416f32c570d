// Stand-in: Compose foundation's BorderStroke under its short name; inert, as the stand-in lays out and draws nothing.
package y;

public interface v_2 {
}
