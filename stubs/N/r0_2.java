// Stand-in: Compose material's TextFieldColors under its short name; inert, as the stand-in lays out and draws nothing.
package N;

public interface r0_2 {
}
