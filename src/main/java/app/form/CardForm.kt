/*
 * Compose pieces of the update-card form: an error block, a read-only masked card number with an
 * optional brand picker, and a read-only security-code field. Every piece carries a test tag, and
 * brand buttons expose a "selected" semantics entry, which is how tests find and check them. The
 * picker only reports a tap through onChange, so the chosen brand has to come back as selection
 * before the marking moves.
 */
package app.form

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import model.PaymentMethod
import payment.model.CardBrand

/** What a saved card lets the update-card form change; restricted: its expiry date cannot be changed. */
enum class CardOption { restricted }

/** An error the update-card form shows above the card. */
class FormError(val message: String)

/** [error]'s message and [items] under it, while [visible], then [action], if any. */
@Composable
fun FormErrorSection(visible: Boolean, error: FormError, items: List<String>, action: (@Composable () -> Unit)?) {
    /**
     * Returning before Column emits nothing, so a hidden error takes no space.
     */
    if (!visible) return
    Column(Modifier.testTag("update_payment_method_error")) {
        Text(error.message)
        items.forEach { Text(it) }
        // The action, when given, is drawn after the items inside the same tagged column.
        action?.invoke()
    }
}

/**
 * The card's number, [card]'s last four behind [maxLength] - 4 dots, in a field that cannot be edited; then, while
 * [isEditable] and the card has more than one brand in [brands], one button per brand, [selection] marked "selected",
 * a tap telling [onChange] the brand. [roundedTop] shapes the field's top corners, which are not drawn.
 */
@Composable
fun CardDetailsSection(card: PaymentMethod, selection: CardBrand?, brands: List<CardBrand>, isEditable: Boolean, maxLength: Int,
                       onChange: (Any?) -> Unit, roundedTop: Boolean) = Column {
    // With maxLength 16 and last4 "1234", this shows twelve dots and then 1234. A maxLength below
    // 4 makes repeat throw IllegalArgumentException.
    BasicTextField("•".repeat(maxLength - 4) + card.last4, {}, Modifier.testTag("update_payment_method_number"), enabled = false)
    // With a single brand, or none, no picker is shown.
    if (isEditable && brands.size > 1) Row {
        for (brand in brands) {
            // The tag uses brand.code while the button shows brand.name, so tests look for the
            // code.
            TextButton({ onChange(brand) }, Modifier.testTag("brand_" + brand.code).semantics { this["selected"] = brand == selection }) {
                Text(brand.name)
            }
        }
    }
}

/** The field beside the expiry date: [text] (the card's hidden security code) in a field that cannot be edited. */
@Composable
fun SecondaryField(text: String, modifier: Modifier) =
    BasicTextField(text, {}, modifier.testTag("update_payment_method_cvc"), enabled = false)
