/*
 * Backs LinkStore's email with SharedPreferences under one key, reading null when nothing is
 * stored.
 */
package app.preferences

import android.content.SharedPreferences
import link.LinkStore

/** What the checkout remembers on the device: the email the consumer last paid with (the wallet's store). */
class PreferencesStore(private val preferences: SharedPreferences) : LinkStore {
    override var email: String?
        get() = preferences.getString("wallet_email", null)
        set(value) {
            // apply() saves in the background; a null value removes the key.
            preferences.edit().putString("wallet_email", value).apply()
        }
}
