/*
 * Holds five ARGB colour ints for the primary button and writes them to a Parcel. CREATOR reads
 * them back. lightColors and darkColors build the themed defaults from ThemeDefaults, leaving
 * background null and using the foreground colour for both text roles.
 */
package app.paymentsheet

import android.os.Parcel
import android.os.Parcelable
import graphics.ColorConversions
import theme.ThemeDefaults

data class PrimaryButtonColors(
    val background: Int?,
    val onBackground: Int,
    val border: Int,
    val successBackgroundColor: Int,
    val onSuccessBackgroundColor: Int,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Write order is: a 0/1 marker for background, the background value only when present, then
     * onBackground, border, successBackgroundColor and onSuccessBackgroundColor. Reading must
     * follow the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null background writes only 0. A present one writes 1 followed by the value, so the
        // reader decides from the marker whether to read one more int.
        when (val value = this.background) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(value)
            }
        }
        dest.writeInt(this.onBackground)
        dest.writeInt(this.border)
        dest.writeInt(this.successBackgroundColor)
        dest.writeInt(this.onSuccessBackgroundColor)
    }

    companion object {
        /**
         * The unchecked cast gives ParcelableCreators(10) the typed Creator that Parcelable lookup
         * expects.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<PrimaryButtonColors> =
            ParcelableCreators(10) as Parcelable.Creator<PrimaryButtonColors>

        @JvmField
        val lightColors: PrimaryButtonColors = PrimaryButtonColors(
            background = null,
            onBackground = ColorConversions.toArgb(ThemeDefaults.primaryButton.light.foreground),
            border = ColorConversions.toArgb(ThemeDefaults.primaryButton.light.border),
            successBackgroundColor = ColorConversions.toArgb(ThemeDefaults.primaryButton.light.successBackground),
            onSuccessBackgroundColor = ColorConversions.toArgb(ThemeDefaults.primaryButton.light.foreground),
        )

        @JvmField
        val darkColors: PrimaryButtonColors = PrimaryButtonColors(
            background = null,
            onBackground = ColorConversions.toArgb(ThemeDefaults.primaryButton.dark.foreground),
            border = ColorConversions.toArgb(ThemeDefaults.primaryButton.dark.border),
            successBackgroundColor = ColorConversions.toArgb(ThemeDefaults.primaryButton.dark.successBackground),
            onSuccessBackgroundColor = ColorConversions.toArgb(ThemeDefaults.primaryButton.dark.foreground),
        )
    }
}
