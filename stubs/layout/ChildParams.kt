// Stand-in for CoordinatorLayout.LayoutParams under a readable rename: a child's layout parameters with its behavior.
package layout

import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout

class ChildParams(width: Int, height: Int) : ViewGroup.LayoutParams(width, height) {
    /**
     * Setting this field runs no attach or detach callbacks, unlike setBehavior.
     */
    @JvmField
    var behavior: CoordinatorLayout.Behavior? = null
}
