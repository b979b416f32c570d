// Stand-in: Compose UI's Modifier under another readable rename; every chain built by the stand-in is one (UiModifier
// extends it).
package ui;

public interface Modifier extends androidx.compose.ui.Modifier {
}
