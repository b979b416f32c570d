/*
 * Maps an API account object to the three strings a row shows.
 */
package K6

import org.json.JSONObject

/** A connected account as a row shows it. */
class ConnectedAccount(val id: String, val name: String, val last4: String) {
    /**
     * getString throws JSONException when id is absent; name and last4 go through optString
     * instead.
     */
    companion object {
        /** An account as the API gives it. */
        fun of(account: JSONObject) = ConnectedAccount(account.getString("id"), account.optString("name"), account.optString("last4"))
    }
}
