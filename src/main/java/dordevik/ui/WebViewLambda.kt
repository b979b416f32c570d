/*
 * Either builds a WebView that shows the HTML in target or, in any other branch, reacts to a focus
 * change by calling b0 on the c0_2 in target. So target, color and isScrollable mean different
 * things in each branch.
 */
package dordevik.ui

import S.c0_2

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView

class WebViewLambda(
    @JvmField val target: Any?,
    @JvmField val isScrollable: Boolean,
    @JvmField val color: Int,
    @JvmField val branch: Int
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (branch) {
            0 -> {
                val context = arg as Context
                val view = WebView(context).also {
                    it.setBackgroundColor(color)
                    // The background is color, alpha is 0.99, and the view fills its parent on
                    // both axes, since -1 is MATCH_PARENT.
                    it.alpha = 0.99f
                    it.layoutParams = ViewGroup.LayoutParams(-1, -1)
                    // A non-scrollable view hides both scrollbars and the vertical fading edge and
                    // turns on overview mode and wide viewport.
                    if (!isScrollable) {
                        it.isVerticalScrollBarEnabled = false
                        it.isHorizontalScrollBarEnabled = false
                        it.settings.loadWithOverviewMode = true
                        it.settings.useWideViewPort = true
                        it.isVerticalFadingEdgeEnabled = false
                    }
                    // target must be a non-null String here or the cast throws. It is loaded as
                    // UTF-8 HTML with no base or history URL.
                    it.loadDataWithBaseURL(null, target as String, "text/html", "UTF-8", null)
                }
                return view
            }

            else -> {
                val focusState = arg as j0.s_2
                val focused = focusState.b()
                val selection = target as c0_2

                // When focused, b0 receives color. When not focused, b0(-1) is called only if
                // isScrollable is true; otherwise nothing is called.
                if (focused) {
                    selection.b0(color)
                } else {
                    if (!focusState.b() && isScrollable) {
                        selection.b0(-1)
                    }
                }
                return Unit
            }
        }
    }
}
