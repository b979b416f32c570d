/*
 * Compose helpers: an autofill registration for a modifier, a non-null check that throws
 * IllegalStateException for provided values, and the attach-payment-account pane for a navigation
 * entry.
 */
package com.google.crypto.tink.shaded.protobuf

import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.platform.LocalAutofillTree
import autofill.AutofillType
import ui.UiModifier

/** Composable helpers of the project. */
object e_2 {
    /**
     * Offers the modified node to the platform's autofill for [autofillTypes]: a value the autofill service fills in
     * goes to [onFill].
     */
    @JvmStatic
    fun n(modifier: UiModifier, autofillTypes: List<AutofillType>, onFill: (String) -> Unit, composer: Composer, changed: Int): UiModifier {
        // The node is remembered per onFill, so recompositions reuse it until the callback
        // changes.
        val node = remember(onFill) { AutofillNode(autofillTypes, onFill) }
        // The node joins the composition's autofill tree; the modifier comes back unchanged.
        LocalAutofillTree.current += node
        return modifier
    }

    /** A provided value, which must not be null. */
    @JvmStatic
    fun <T> t(value: T?): T = checkNotNull(value) { "Cannot return null from a non-@Nullable @Provides method" }

    /** The pane attaching the connected account as a payment account. */
    @JvmStatic
    fun c(entry: androidx.navigation.NavBackStackEntry, composer: Composer, changed: Int) =
        app.dordevik.screens.PaneScreens.AttachPaymentAccount()
}
