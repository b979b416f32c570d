/*
 * Provides button colors through a composition local; without a provider, the button text is
 * white.
 */
package app.payments.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

class PaymentsColors(val buttonText: Color)

val LocalPaymentsColors = staticCompositionLocalOf { PaymentsColors(Color.White) }
