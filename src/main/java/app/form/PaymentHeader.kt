/*
 * Lays out payment sheets and list headers. render has two overloads told apart by the first
 * argument: a sheet state forwards every argument to SheetLayout, while a count draws text when it
 * is non-null and the count otherwise, so 12 with null text shows 12. Content shows only a tagged
 * progress indicator.
 */
package app.form

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/** The library's sheet layouts. */
object PaymentHeader {
    /**
     * The modal sheet a screen is shown in, while its state shows it: a close button, which hides the sheet and calls
     * onDismiss unless the state refuses to hide, above the content.
     */
    @JvmStatic
    fun SheetLayout(state: d9.q_2, modifier: Modifier?, elevation: Float, onDismiss: () -> Unit, content: Function2<Any?, Any?, *>,
                    composer: Composer, changed: Int, defaults: Int) {
        // Returning here means content is not invoked at all while the sheet is hidden.
        if (!state.isVisible) return
        Column((modifier ?: Modifier).testTag("SHEET")) {
            // When requestHide returns false, onDismiss is not called.
            TextButton({ if (state.requestHide()) onDismiss() }, Modifier.testTag("SHEET_CLOSE")) { Text("Close") }
            // Content is drawn below the close button, inside the same tagged column.
            content(composer, 0)
        }
    }

    /** SheetLayout, under the name ui.compose.ContentLambda calls it by. */
    @JvmStatic
    fun render(state: d9.q_2, modifier: Modifier?, elevation: Float, onDismiss: () -> Unit, content: Function2<Any?, Any?, *>,
               composer: Composer, changed: Int, defaults: Int) = SheetLayout(state, modifier, elevation, onDismiss, content, composer, changed, defaults)

    /** A list's header: [title], and [icon] beside it while enabled; its text style and alignment are not drawn. */
    @JvmStatic
    fun renderHeader(style: Int, title: String, icon: icons.FormIcon?, enabled: Boolean, modifier: Modifier?, alignment: e0.g_2?,
                     composer: Composer, changed: Int) = androidx.compose.foundation.layout.Row(modifier ?: Modifier) {
        Text(title)
        // The icon shows only when the header is enabled and an icon is given; otherwise the title
        // stands alone.
        if (enabled) icon?.let { FormIconImage(it) }
    }

    /** The size of a list not shown in full: [text], or the number of its items; its alignment is not drawn. */
    @JvmStatic
    fun render(count: Int, text: String?, alignment: e0.g_2?, modifier: Modifier?, composer: Composer, changed: Int) =
        Text(text ?: count.toString(), modifier ?: Modifier)

    /** The header of a section still being filled in (the bank account being connected): a progress indicator. */
    @androidx.compose.runtime.Composable
    fun Content() = androidx.compose.material.CircularProgressIndicator(Modifier.testTag("SECTION_PROGRESS"))
}
