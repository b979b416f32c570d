// Stand-in: Compose UI's Modifier under a readable rename; every chain built by the stand-in is one.
package ui;

public interface UiModifier extends Modifier, e0.o_2 {
}
