// Stand-in: Compose UI's AbstractComposeView (ComposeHostView: a view hosting a composition, which it disposes) and
// UriHandler (LinkOpener: opens a link in the browser).
package platform

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.FrameLayout

open class ComposeHostView(context: Context) : FrameLayout(context) {
    var disposed = false
        private set

    fun disposeComposition() {
        disposed = true
        removeAllViews()
    }
}

class LinkOpener(private val context: Context) {
    fun open(uri: String) = context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
