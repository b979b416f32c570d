// Stand-in for Compose UI's AndroidView: the view the factory makes once, held by a "view" node.
package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import compose.emit

/**
 * Lacks the update callback that Compose's AndroidView takes.
 */
@Composable
fun <T : View> AndroidView(factory: (Context) -> T, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val view = remember { factory(context) }
    emit("view", "view", modifier, { this.view = view })
}
