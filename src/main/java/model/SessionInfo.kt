package model

import org.json.JSONObject

/** What a look-up by email found: whether an account exists for it. */
data class SessionInfo(val email: String, val exists: Boolean) {
    companion object {
        @JvmStatic
        fun parse(json: JSONObject) = SessionInfo(json.getString("email"), json.getBoolean("exists"))
    }
}
