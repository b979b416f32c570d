// Stand-in for AndroidX CoordinatorLayout, with the short names of the fields its insets listener sets: w, the last
// insets applied, and x, whether a status-bar background is drawn under the top inset. A child's behavior may take
// the insets. It lays nothing out.
package androidx.coordinatorlayout.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import insets.InsetsSnapshot

class CoordinatorLayout(context: Context) : ViewGroup(context) {
    @JvmField
    var w: InsetsSnapshot? = null

    @JvmField
    var x = false

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) = Unit

    open class Behavior {
        open fun onApplyWindowInsets(parent: CoordinatorLayout, child: View, insets: InsetsSnapshot): InsetsSnapshot = insets
    }
}
