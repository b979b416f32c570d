// Stand-in for activity-compose's setContent: the activity's content runs in a compose.ComposeTree with the activity
// as its context, kept with the activity so that a test or the example reads and works its screen (contentTree).
package androidx.activity.compose

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import compose.ComposeTree
import java.util.WeakHashMap

private val trees = WeakHashMap<ComponentActivity, ComposeTree>()

fun ComponentActivity.setContent(content: @Composable () -> Unit) {
    // Sets no content view, where activity-compose sets a ComposeView.
    trees[this] = ComposeTree(this, content)
}

fun contentTree(activity: ComponentActivity): ComposeTree = trees[activity] ?: throw IllegalStateException("$activity set no content")
