/*
 * Passes a one-value flow through ActionCollector in the activity's lifecycle scope; the scope
 * cancels the collection if the activity is destroyed before it finishes.
 */
package app.sheet

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

/** Hands [value] to this activity's ActionCollector handler [shapeIndex], at once on the calling (main) thread. */
fun ComponentActivity.collectThrough(shapeIndex: Int, value: Any?) {
    lifecycleScope.launch(start = CoroutineStart.UNDISPATCHED) { flowOf(value).collect(ActionCollector(shapeIndex, this@collectThrough)) }
}
