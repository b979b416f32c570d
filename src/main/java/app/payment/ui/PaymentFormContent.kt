/*
 * Renders a card update form as one column: an optional error banner, the card details section,
 * then a row with the expiry field, a vertical divider and a secondary field. The caller supplies
 * the state holders (`fieldState`, `selectedOptions`, `fieldHeight`) and the change and select
 * callbacks, so `Render` only reads and forwards them. The one value it writes is `fieldHeight`,
 * which the expiry field's size callback fills in and the divider then reads as its height.
 */
package app.payment.ui

import android.content.res.Resources
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import app.form.CardDetailsSection
import app.form.CardOption
import app.form.FormError
import app.form.FormErrorSection
import app.form.SecondaryField
import app.theme.appColors
import app.theme.appShapes
import com.google.android.material.textfield.s_2

internal class PaymentFormContent(
    val errorMessage: FormError?,
    val layout: UpdateCardLayout,
    val fieldState: CardFieldState,
    val maxLength: Int,
    val onChange: (Any?) -> Unit,
    val fieldHeight: MutableState<Dp>,
    val selectedOptions: MutableState<Set<CardOption>>?,
    val onSelect: (Any?) -> Unit
) {
    @Composable
    fun Render() {
        Column(
            modifier = Modifier,
        ) {
            // The error banner and the divider below it are drawn only when an error is present;
            // otherwise the card details come straight after the top of the column.
            if (errorMessage != null) {
                FormErrorSection(
                    visible = true,
                    error = errorMessage,
                    items = emptyList(),
                    action = null
                )
                Divider(color = appColors().dividerColor, thickness = appShapes().borderStrokeWidth)
            }
            // The last argument is true exactly when there is no error, so the card section gets
            // the opposite of the banner's visibility.
            CardDetailsSection(
                layout.primaryElement,
                fieldState.selection,
                fieldState.items,
                fieldState.isEditable,
                maxLength,
                onChange,
                errorMessage == null
            )
            Divider(color = appColors().dividerColor, thickness = appShapes().borderStrokeWidth)
            Row(modifier = Modifier.fillMaxWidth()) {
                // Each measured size is turned from pixels into dp using the system display
                // density, for example 144 px at density 3.0 gives 48 dp. Writing `fieldHeight`
                // causes a recomposition, so the divider takes its new height one pass after the
                // expiry field is measured.
                val expiryModifier = Modifier
                    .testTag("update_payment_method_expiry_date")
                    .weight(1f, true)
                    .onSizeChanged { fieldHeight.value = Dp(it.height / Resources.getSystem().displayMetrics.density) }
                // True only when none of the restricted options is among the selected ones.
                val isUnrestricted = selectedOptions?.value?.let { options ->
                    listOf(CardOption.restricted).none { it in options }
                } == true
                s_2.p(expiryModifier, fieldState.expiryState, isUnrestricted, onSelect, null)
                // The vertical divider takes its height from the measured expiry field, so it
                // spans the row; before the first measurement it uses whatever value the caller
                // put in `fieldHeight`.
                Divider(
                    modifier = Modifier.height(fieldHeight.value).width(appShapes().borderStrokeWidth),
                    color = appColors().dividerColor
                )
                // The expiry field and the secondary field both have weight 1, so they split the
                // row's remaining width equally after the divider.
                SecondaryField(layout.secondaryElement, Modifier.weight(1f, true))
            }
        }
    }
}
