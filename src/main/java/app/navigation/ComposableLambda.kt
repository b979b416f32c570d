/*
 * Picks composable screen content by a fixed integer index. Each ComposableLambda is a
 * three-argument function that takes a back stack entry, a composer and change flags. Its invoke
 * method sends that call to one screen-rendering function chosen by the index. The companion
 * object builds one shared instance for each index from 0 to 22, so callers pass these objects
 * instead of making new ones.
 */
package app.navigation

import T8.T0_2
import androidx.navigation.NavBackStackEntry
import Z5.O
import app.form.PaneEntries
import app.form.UiAndParcelHelpers
import app.form.SafeParcelWriter
import app.form.AuthPaneEntries
import com.google.crypto.tink.shaded.protobuf.h0_2
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane

/**
 * The index is set at construction and is the only state, so repeated calls on one instance always
 * take the same branch.
 */
class ComposableLambda(@JvmField val index: Int) : Function3<NavBackStackEntry, S.q_2, Int, Unit> {
    // Each instance renders the destination content selected by its index.
    override fun invoke(it: NavBackStackEntry, composer: S.q_2, changed: Int) {
        // Branches that forward the back stack entry also forward the change flags masked with
        // 0xe, which keeps only bits 1 to 3: changed 0x1f reaches the callee as 0xe. The other
        // branches ignore both the entry and changed and pass a literal 0.
        when (index) {
            0 -> PaneEntries.success(it, composer, changed and 0xe)
            1 -> UiAndParcelHelpers.institutionPicker(0, composer)
            // Indexes 1 and 2 make the same call, so both instances render the same content.
            2 -> UiAndParcelHelpers.institutionPicker(0, composer)
            3 -> UiAndParcelHelpers.errorPane(it, composer, changed and 0xe)
            4 -> PaneEntries.consent(0, composer)
            5 -> SafeParcelWriter.accountPicker(0, composer)
            6 -> h0_2.i(0, composer)
            7 -> PaneEntries.manualEntry(0, composer)
            8 -> com.google.crypto.tink.shaded.protobuf.g_2.o(0, composer)
            9 -> com.google.crypto.tink.shaded.protobuf.e_2.c(it, composer, changed and 0xe)
            10 -> ca.b_2.q(it, composer, changed and 0xe)
            11 -> O.d(0, composer)
            12 -> T0_2.c(it, composer, changed and 0xe)
            13 -> O.g(0, composer)
            // Indexes 14, 17 and 18 share the partnerAuth call and differ only in pane and
            // boolean: 14 passes BANK_AUTH_REPAIR with false, 17 passes PARTNER_AUTH with true,
            // and 18 passes PARTNER_AUTH with false.
            14 -> AuthPaneEntries.partnerAuth(Pane.BANK_AUTH_REPAIR, false, composer, 54)
            15 -> h0_2.l(0, composer)
            16 -> SafeParcelWriter.walletAccountPicker(0, composer)
            17 -> AuthPaneEntries.partnerAuth(Pane.PARTNER_AUTH, true, composer, 54)
            18 -> AuthPaneEntries.partnerAuth(Pane.PARTNER_AUTH, false, composer, 54)
            19 -> t3.d_2.c(0, composer)
            20 -> com.google.crypto.tink.shaded.protobuf.g_2.q(0, composer)
            21 -> AuthPaneEntries.accountUpdateRequired(0, composer)
            else -> r3.a_2.b(0, composer)
        }
    }

    /**
     * There is one shared instance per index. Content22 matches no numbered branch, so it renders
     * through the else call, as would any index of 22 or above.
     */
    companion object {
        @JvmField val Content0 = ComposableLambda(0)
        @JvmField val Content1 = ComposableLambda(1)
        @JvmField val Content2 = ComposableLambda(2)
        @JvmField val Content3 = ComposableLambda(3)
        @JvmField val Content4 = ComposableLambda(4)
        @JvmField val Content5 = ComposableLambda(5)
        @JvmField val Content6 = ComposableLambda(6)
        @JvmField val Content7 = ComposableLambda(7)
        @JvmField val Content8 = ComposableLambda(8)
        @JvmField val Content9 = ComposableLambda(9)
        @JvmField val Content10 = ComposableLambda(10)
        @JvmField val Content11 = ComposableLambda(11)
        @JvmField val Content12 = ComposableLambda(12)
        @JvmField val Content13 = ComposableLambda(13)
        @JvmField val Content14 = ComposableLambda(14)
        @JvmField val Content15 = ComposableLambda(15)
        @JvmField val Content16 = ComposableLambda(16)
        @JvmField val Content17 = ComposableLambda(17)
        @JvmField val Content18 = ComposableLambda(18)
        @JvmField val Content19 = ComposableLambda(19)
        @JvmField val Content20 = ComposableLambda(20)
        @JvmField val Content21 = ComposableLambda(21)
        @JvmField val Content22 = ComposableLambda(22)
    }
}
