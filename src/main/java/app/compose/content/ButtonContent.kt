/*
 * Kinds of wallet-button content and the composables that draw them, each under its own test tag.
 */
package app.compose.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/** What the wallet button shows beside its label: the consumer's email, the payment method's logo, or the plain label. */
sealed class ButtonContent {
    /** The email the wallet is signed in with (its button's secondary text). */
    class EmptyContent(val content: String) : ButtonContent()
}

/**
 * A top-level subclass; sealed subclasses may sit outside the class within the same package and
 * module.
 */
class PaymentMethodLogo(val content: String) : ButtonContent()

/**
 * A single shared instance, as the plain label carries no data.
 */
object PlainContent : ButtonContent()

object ButtonContentViews {
    fun emptyContent(email: String, composer: Composer, changed: Int) = Text(email, Modifier.testTag("wallet_button_email"))

    /**
     * Shows a masked card ending: last4 "1234" shows "•••• 1234".
     */
    fun logoContent(last4: String, composer: Composer, changed: Int) = Text("•••• $last4", Modifier.testTag("wallet_button_logo"))

    fun plainContent(scope: RowScope, composer: Composer, changed: Int) = Text("Pay with wallet", Modifier.testTag("wallet_button_plain"))
}
