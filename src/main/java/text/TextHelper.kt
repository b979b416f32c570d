/*
 * Shows helper text with Material Text. A null modifier falls back to the plain Modifier, and Text
 * is given only the text and modifier.
 */
package text

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** A form's helper text: a label or a hint shown as it is. */
object TextHelper {
    @JvmStatic
    fun show(text: String, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) = Text(text, modifier ?: Modifier)
}
