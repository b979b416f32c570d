// Stand-in: Compose UI's FocusState under its short name (b = isFocused).
package j0;

public interface s_2 extends androidx.compose.ui.focus.FocusState {
    default boolean b() {
        return isFocused();
    }
}
