// Stand-in: Compose foundation's LazyListState under its short name; inert, as the stand-in lays out and draws nothing.
package D;

public interface F_2 {
}
