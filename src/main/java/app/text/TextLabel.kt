/*
 * Wraps Material Text in a static entry point. Of its arguments only text and modifier are passed
 * on.
 */
package app.text

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object Texts {
    /** A plain text label. */
    @JvmStatic
    fun label(text: String, modifier: Modifier, composer: Composer, changed: Int, defaults: Int) = Text(text, modifier)
}
