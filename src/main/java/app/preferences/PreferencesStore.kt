package app.preferences

import android.content.SharedPreferences

/** What the checkout remembers on the device: the email the consumer last paid with. */
class PreferencesStore(private val preferences: SharedPreferences) {
    var email: String?
        get() = preferences.getString("wallet_email", null)
        set(value) {
            preferences.edit().putString("wallet_email", value).apply()
        }
}
