package app.embedded

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import embedded.EmbeddedState

object EmbeddedScreens {
    /** The embedded element's form: its payment methods, a cancel and a confirm button. */
    @JvmStatic
    fun embeddedContent(state: EmbeddedState, onCancel: () -> Unit, onConfirm: () -> Unit, composer: Composer, changed: Int) =
        Column(Modifier.testTag("embedded")) {
            state.paymentMethods().forEach { Text(it.toString()) }
            TextButton(onCancel, Modifier.testTag("embedded_cancel")) { Text("Cancel") }
            TextButton(onConfirm, Modifier.testTag("embedded_confirm")) { Text("Confirm") }
        }
}
