/*
 * Groups static helpers. They read the context's density and font scale, join items into a string,
 * fail with IllegalStateException, read a text source's text, and draw an error screen. C uses the
 * default separator only when bit 0 of mask is set. Otherwise separator must be non-null, or the
 * !! throws.
 */
package android.support.v4.media.session

import android.content.Context
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Density

/** Helpers of the project under a library package name. */
object a_2 {
    /** The context's screen density and font scale. */
    @JvmStatic
    fun b(context: Context): Density =
        Density(context.resources.displayMetrics.density, context.resources.configuration.fontScale)

    /** joinToString in its compiled form: bit 0 of mask takes the default separator ", ". */
    @JvmStatic
    fun C(items: Iterable<*>, separator: CharSequence?, transform: ((Any?) -> CharSequence)?, mask: Int): String =
        items.joinToString(if (mask and 1 != 0) ", " else separator!!, transform = transform)

    /** Fails a precondition with message (the callers' code after it is unreachable). */
    @JvmStatic
    fun R(message: String): Nothing = throw IllegalStateException(message)

    /** A text source's text as the composition shows it. */
    @JvmStatic
    fun X(source: app.text.TextSource, composer: androidx.compose.runtime.Composer, changed: Int): CharSequence = source.text

    /** An error screen: its message, a retry and a close button. */
    @JvmStatic
    fun a(error: app.errors.ErrorState, onRetry: () -> Unit, onClose: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) =
        androidx.compose.foundation.layout.Column(androidx.compose.ui.Modifier.testTag("error")) {
            androidx.compose.material.Text(error.message)
            // The screen keeps no state of its own. Retry and close only call the callbacks passed
            // in, and the test tags error_retry and error_close let UI tests find the buttons.
            androidx.compose.material.TextButton(onRetry, androidx.compose.ui.Modifier.testTag("error_retry")) { androidx.compose.material.Text("Retry") }
            androidx.compose.material.TextButton(onClose, androidx.compose.ui.Modifier.testTag("error_close")) { androidx.compose.material.Text("Close") }
        }
}
