/*
 * Maps a text-style token to a TextStyle. Every token gets an empty default TextStyle, and the
 * composer is not read.
 */
package app.theme

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle

enum class TextStyleToken { BUTTON, BODY }

/** The theme's style for a token (inert on the stand-in). */
fun textStyleFor(token: TextStyleToken, composer: Composer) = TextStyle()
