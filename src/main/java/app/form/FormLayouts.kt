/*
 * A Box with no content, sized by its modifier, serves as a spacer in forms.
 */
package app.form

import androidx.compose.foundation.layout.Box
import runtime.ComposeRecorder

object FormLayouts {
    /** Empty space of the modifier's size between form parts. */
    @JvmStatic
    fun spacer(modifier: ui.Modifier, composer: ComposeRecorder, changed: Int) = Box(modifier) {}
}
