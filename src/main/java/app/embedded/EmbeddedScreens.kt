/*
 * Draws the embedded payment element as a Compose column in which each part carries a test tag
 * that tests can find. It reads the view model's form state through collectAsState, so each new
 * state redraws the brand text and the confirm button's enabled flag.
 */
package app.embedded

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.compose.content.WrapperContent
import app.form.FormElement
import embedded.EmbeddedState
import payment.model.CardBrand

object EmbeddedScreens {
    /**
     * The embedded element's form: its elements' rows (WrapperContent kind 1), the card brand its view model found, a
     * cancel and a confirm button; confirm waits for the view model's flag (the form is complete).
     */
    @JvmStatic
    fun embeddedContent(state: EmbeddedState, onCancel: () -> Unit, onConfirm: () -> Unit, composer: Composer, changed: Int) =
        Column(Modifier.testTag("embedded")) {
            // form is null when the state has no form or its flow has no value yet; then no brand
            // shows and confirm stays enabled.
            val form = state.form?.state?.collectAsState()?.value
            // Each payment method takes a row: FormElements through WrapperContent, anything else
            // as its toString text.
            state.paymentMethods().forEach { if (it is FormElement) WrapperContent(it, true, 0, 1).invoke(currentComposer, 0) else Text(it.toString()) }
            (form?.model as? CardBrand)?.takeIf { it != CardBrand.Unknown }?.let { Text(it.code, Modifier.testTag("card_brand")) }
            TextButton(onCancel, Modifier.testTag("embedded_cancel")) { Text("Cancel") }
            TextButton(onConfirm, Modifier.testTag("embedded_confirm"), enabled = form?.flag ?: true) { Text("Confirm") }
        }
}
