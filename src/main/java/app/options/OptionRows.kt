/*
 * Draws an option as a row tagged "option_" plus its text, so tests can find it by that text. The
 * icon has no content description.
 */
package app.options

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import dordevik.ui.FcOptions
import androidx.compose.ui.graphics.painter.Painter

object OptionRows {
    /** An option: its icon, its text and its subtitle. */
    @JvmStatic
    fun optionRow(options: FcOptions, icon: Painter, text: String, composer: Composer, changed: Int) = Row(Modifier.testTag("option_$text")) {
        Icon(icon, null)
        Text(text)
        // With a null subtitle, the row holds only the icon and the text.
        options.subtitle?.let { Text(it) }
    }
}
