/*
 * Runs a stored block as a Compose LaunchedEffect keyed on the block itself, after casting it to a
 * no-argument suspend function.
 */
package effects

import androidx.compose.runtime.LaunchedEffect
import runtime.ComposeRecorder

object LaunchEffects {
    /** Runs the suspend block once the content enters the composition, and again when it is another block. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun launch(block: Function1<*, *>, composer: ComposeRecorder, changed: Int) = LaunchedEffect(block) { (block as suspend () -> Unit)() }
}
