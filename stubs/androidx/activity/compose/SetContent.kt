// Stand-in for activity-compose's setContent: the activity's screen is a composition of the Compose stand-in,
// which a test or the example reads through contentTree.
package androidx.activity.compose

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import compose.ComposeTree
import java.util.WeakHashMap

private val trees = WeakHashMap<ComponentActivity, ComposeTree>()

fun ComponentActivity.setContent(content: @Composable () -> Unit) {
    trees[this] = ComposeTree(this, content)
}

/** The composition that setContent started for this activity, if any. */
val ComponentActivity.contentTree: ComposeTree? get() = trees[this]
