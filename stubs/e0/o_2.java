// Stand-in: Compose UI's Modifier under its short name; ui.UiModifier extends it, so every chain the stand-in builds
// is one.
package e0;

public interface o_2 extends androidx.compose.ui.Modifier {
}
