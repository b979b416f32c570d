/*
 * Models a bank-connection flow as data: the configuration it starts with, the session it produces
 * with its nested account list, and a sealed result with completed, canceled and failed cases.
 * Parcelize generates the parcel code, so every nested type must itself be Parcelable.
 */
package sheet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What a bank-connection sheet is started with: the session's client secret and the publishable key. */
@Parcelize
data class FinancialConnectionsConfiguration(val clientSecret: String, val publishableKey: String, val accountId: String?) : Parcelable

/** A bank-connection session and the accounts connected in it. */
@Parcelize
data class FinancialConnectionsSession(val id: String, val accounts: AccountList) : Parcelable {
    /**
     * Wraps the account list in a data field, so readers reach the accounts through
     * session.accounts.data.
     */
    @Parcelize
    data class AccountList(val data: List<Account>) : Parcelable

    @Parcelize
    data class Account(val id: String) : Parcelable
}

/** How a bank-connection flow ended. */
sealed interface FinancialConnectionsResult

/**
 * Carries the whole session, so a caller reads the connected accounts from it.
 */
data class FinancialConnectionsCompleted(val session: FinancialConnectionsSession) : FinancialConnectionsResult

/**
 * Canceled is a singleton with no data, so callers match it by identity or with is.
 */
object FinancialConnectionsCanceled : FinancialConnectionsResult

data class FinancialConnectionsFailed(val error: Throwable) : FinancialConnectionsResult
