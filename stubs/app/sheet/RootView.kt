// Stand-in: Compose UI's AndroidComposeView, the view that hosts a composition (also named E0.B_2): a plain view
// group here, which takes focus for its root and reports its layout direction.
package app.sheet

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.unit.LayoutDirection

open class RootView(context: Context) : FrameLayout(context) {
    init {
        isFocusable = true
        isFocusableInTouchMode = true
    }

    fun requestRootFocus(): Boolean = requestFocus()

    fun getLayoutDirection_2(): LayoutDirection =
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) LayoutDirection.Rtl else LayoutDirection.Ltr
}
