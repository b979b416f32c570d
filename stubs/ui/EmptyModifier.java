// Stand-in: Compose UI's empty Modifier (the Modifier companion) under a readable rename.
package ui;

public interface EmptyModifier extends UiModifier, e0.l {
    EmptyModifier INSTANCE = androidx.compose.ui.Modifier.Companion;
}
