/*
 * Wraps a SetupIntent client secret. validate rejects blank values, and the secret is parcelled as
 * one string that ParcelableFactory kind 0 reads back.
 */
package app.state

import android.os.Parcel
import android.os.Parcelable

internal data class SetupIntentSecret(
    override val clientSecret: String
) : SetupSecret() {

    override fun validate() {
        // isBlank also rejects secrets made only of whitespace, such as "  ", by throwing
        // IllegalArgumentException.
        require(!clientSecret.isBlank()) {
            "The SetupIntent client_secret cannot be an empty string."
        }
    }

    override fun toString(): String {
        return "SetupIntent(clientSecret=${clientSecret})"
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(clientSecret)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SetupIntentSecret> = ParcelableFactory(0) as Parcelable.Creator<SetupIntentSecret>
    }
}
