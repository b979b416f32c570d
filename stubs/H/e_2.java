// Stand-in: Compose foundation's corner Shape under its short name; inert, as the stand-in lays out and draws nothing.
package H;

public interface e_2 {
}
