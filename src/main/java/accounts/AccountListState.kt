/*
 * Keeps the device's signed-in accounts as an immutable list plus the email of the one in use, and
 * changes them only by returning copies. with adds a session or replaces the one with the same
 * email. without drops an account and hands "current" to the first account left. select switches
 * the account in use and throws for an email that isn't signed in. toJson and parse round-trip the
 * state through a JSON object with "current" and "accounts" keys.
 */
package accounts

import model.SessionDetails
import org.json.JSONArray
import org.json.JSONObject

/** The consumer accounts signed in on this device, each with its session, and the email of the one in use. */
data class AccountListState(val accounts: List<SessionDetails>, val currentEmail: String?) {
    /**
     * Null when no account's email equals currentEmail.
     */
    fun current(): SessionDetails? = accounts.firstOrNull { it.email == currentEmail }

    /** Adds the session, or puts it in place of the one with its email. */
    fun with(session: SessionDetails?): AccountListState = when {
        session == null -> this
        // Replacing in place keeps each account's position in the list. Only a new email appends.
        accounts.any { it.email == session.email } -> copy(accounts = accounts.map { if (it.email == session.email) session else it })
        else -> copy(accounts = accounts + session)
    }

    /** Drops the account; if it was in use, the first one left is used instead. */
    fun without(email: String?): AccountListState {
        if (email == null) return this
        val left = accounts.filter { it.email != email }
        // Example: with accounts a, b, c and b current, without(b) leaves a, c with a current.
        // without(c) leaves b current. Dropping the last account leaves current null.
        return AccountListState(left, if (currentEmail == email) left.firstOrNull()?.email else currentEmail)
    }

    fun select(email: String?): AccountListState = when {
        email == null -> this
        accounts.any { it.email == email } -> copy(currentEmail = email)
        else -> throw NoSuchElementException("No account signed in as $email")
    }

    fun toJson(): String = JSONObject().put("current", currentEmail ?: JSONObject.NULL)
        .put("accounts", JSONArray(accounts.map { it.toJson() })).toString()

    companion object {
        @JvmStatic
        fun parse(json: String): AccountListState {
            val state = JSONObject(json)
            // A missing "accounts" array parses as an empty list instead of failing. A JSON null
            // "current" becomes a Kotlin null.
            val accounts = state.optJSONArray("accounts") ?: JSONArray()
            return AccountListState(
                List(accounts.length()) { SessionDetails.parse(accounts.getJSONObject(it)) },
                if (state.isNull("current")) null else state.getString("current"),
            )
        }
    }
}
