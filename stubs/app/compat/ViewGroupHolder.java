// Stand-in: AppCompat's delegate (AppCompatDelegateImpl) with the action-mode fields and the back-callback refresh
// that TaggedDelegate's action-mode wrapper drives.
package app.compat;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;
import androidx.core.view.ViewPropertyAnimatorCompat;
import app.actionmode.ActionMode;

public class ViewGroupHolder {
    public final Window window;
    public final ViewGroup rootView;
    public Object activityCallback;
    public PopupWindow modePopup;
    public View modeView;
    public ViewPropertyAnimatorCompat fadeAnimator;
    public ActionMode currentActionMode;
    public final Runnable showPopupRunnable = () -> modePopup.showAtLocation(modeView, 0, 0, 0);
    /** Enabled while an action mode shows, so that back finishes it. */
    public boolean backCallbackEnabled;

    public ViewGroupHolder(Window window, ViewGroup rootView, Object activityCallback) {
        this.window = window;
        this.rootView = rootView;
        this.activityCallback = activityCallback;
    }

    /**
     * This stub only sets a flag from the current mode; AppCompat's delegate registers or
     * unregisters a platform back callback instead, on API 33 and up.
     */
    public void refreshBackCallback() {
        backCallbackEnabled = currentActionMode != null;
    }
}
