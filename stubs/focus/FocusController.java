// Stand-in: Compose UI's FocusManager under a readable rename.
package focus;

public interface FocusController extends androidx.compose.ui.focus.FocusManager {
}
