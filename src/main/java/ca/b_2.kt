/*
 * Renders the save-to-wallet pane and reads the type code of a new payment method.
 */
package ca

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.dordevik.screens.PaneScreens

/**
 * N gives null for any selection that is not a NewMethodSelection, and whenever a link in its
 * property chain is null.
 */
object b_2 {
    /** The pane offering to save the bank account to the wallet. */
    @JvmStatic
    fun q(entry: NavBackStackEntry, composer: Composer, changed: Int) = PaneScreens.SaveToWallet()

    /** The code of a new payment method's type: the key of the form it was entered in (none for other selections). */
    @JvmStatic
    fun N(selection: payment.parcel.PaymentSelection): String? = (selection as? k8.NewMethodSelection)?.createParams?.type?.code
}
