/*
 * Turns an Int into the string resource it names through LocalContext. Anything else uses
 * toString, and null stays null.
 */
package app.core

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext

object ResolvableStrings {
    /** A string resource id or a text as the text to show. */
    @JvmStatic
    fun resolve(value: Any?, composer: Composer): String? = if (value is Int) LocalContext.current.getString(value) else value?.toString()
}
