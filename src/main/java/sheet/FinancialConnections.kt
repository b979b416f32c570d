package sheet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What a bank-connection sheet is started with: the session's client secret and the publishable key. */
@Parcelize
data class FinancialConnectionsConfiguration(val clientSecret: String, val publishableKey: String, val accountId: String?) : Parcelable
