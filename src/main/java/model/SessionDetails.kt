/*
 * Carries a consumer session to and from JSON; toJson and parse use the same keys, so a round trip
 * keeps every field.
 */
package model

import org.json.JSONObject

/**
 * A consumer's session with the payments API: the secret that authenticates its calls, the account's email, whether
 * the one-time code was confirmed, and when it expires (epoch milliseconds).
 */
data class SessionDetails(val secret: String, val email: String, val verified: Boolean, val expiresAt: Long) {
    /**
     * parse counts only "verified" as true, so "none" and a missing key both read back as false.
     */
    fun toJson(): JSONObject = JSONObject().put("secret", secret).put("email", email)
        .put("verification", if (verified) "verified" else "none").put("expires_at", expiresAt)

    companion object {
        @JvmStatic
        fun parse(json: JSONObject) = SessionDetails(
            json.getString("secret"),
            json.getString("email"),
            json.optString("verification") == "verified",
            json.getLong("expires_at"),
        )
    }
}
