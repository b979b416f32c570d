/*
 * Holds a composable lambda, run inside an AnimatedVisibilityScope, that renders only the payment
 * header.
 */
package dordevik.bank

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.form.PaymentHeader

internal object BankVisibilityContent {
    val content: @Composable AnimatedVisibilityScope.() -> Unit = {
        PaymentHeader.Content()
    }
}
