/*
 * Defines the parcelable session data: Q2_2 pairs the manifest m1_2 with a Visual flag, and
 * @Parcelize generates the Parcel writing and reading, so every property type, the Pane enum
 * included, must be one Parcelize supports.
 */
package z6

import android.os.Parcelable
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import kotlinx.parcelize.Parcelize

/** A synchronized bank-connection session: its manifest and its visual settings (j: reduced branding). */
@Parcelize
data class Q2_2(val j: m1_2, val l_2: Visual) : Parcelable {
    @Parcelize
    data class Visual(val j: Boolean) : Parcelable
}

/** The session's manifest: s (the wallet sign-up was already shown), c0 theme, T test mode, v first pane, t setting. */
@Parcelize
data class m1_2(val s: Boolean, val c0: String?, val T: Boolean?, val v: Pane, val t: String?) : Parcelable
