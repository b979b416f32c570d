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
        if (!state.isVisible) return
        Column((modifier ?: Modifier).testTag("SHEET")) {
            TextButton({ if (state.requestHide()) onDismiss() }, Modifier.testTag("SHEET_CLOSE")) { Text("Close") }
            content(composer, 0)
        }
    }
}
