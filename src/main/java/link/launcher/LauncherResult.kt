/*
 * Parcelable result holding one confirmation option, with equality and hash based on that option
 * alone.
 */
package link.launcher

import android.os.Parcel
import android.os.Parcelable

import app.dordevik.screens.ParcelCreator

import app.confirmation.ConfirmationOptionParams

public class LauncherResult(
    public val nextConfirmationOption: ConfirmationOptionParams
) : Parcelable {
    override fun toString(): String = "Result(nextConfirmationOption=$nextConfirmationOption)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so subclass instances never compare equal.
        if (other == null || this::class != other::class) return false
        other as LauncherResult
        return nextConfirmationOption == other.nextConfirmationOption
    }

    override fun hashCode(): Int = this.nextConfirmationOption.hashCode()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the option is written, so reading must take back exactly one parcelable.
        dest.writeParcelable(this.nextConfirmationOption, flags)
    }

    /**
     * No file descriptors are reported.
     */
    override fun describeContents(): Int = 0

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<LauncherResult> = ParcelCreator(6)
    }
}
