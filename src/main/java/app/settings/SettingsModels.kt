/*
 * Parcelable settings for the sheet: two shared objects, a keyed option and the full
 * SheetSettings. Each writes its own fields and gets its CREATOR from ParcelableFactory by kind
 * number, 15 to 18. Reading is left to those creators, so each writeToParcel and the reader for
 * its kind must agree on order and encoding.
 */
package app.settings

import android.os.Parcel
import android.os.Parcelable
import app.model.MethodType
import app.parcel.writeFlag
import app.parcel.writeInline
import app.paymentsheet.AppearanceSettings
import app.paymentsheet.BillingDetailsCollectionConfiguration
import app.paymentsheet.ContactDefaults
import app.paymentsheet.CustomerSettings
import app.paymentsheet.LinkSettings
import app.paymentsheet.NetworkChoice
import app.paymentsheet.SelectionPolicy
import app.paymentsheet.TokenInfo
import app.paymentsheet.WalletSettings
import app.state.ParcelableFactory
import app.theme.ThemeColors

/** The shared default state; it writes one int that its reader skips. */
object DefaultState : Parcelable {
    override fun describeContents() = 0

    /**
     * EmptyState writes the same single 1, so the bytes don't tell the two apart; the creator that
     * reads them decides which object comes back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR = ParcelableFactory(15) as Parcelable.Creator<DefaultState>
}

object EmptyState : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR = ParcelableFactory(16) as Parcelable.Creator<EmptyState>
}

data class KeyedOption(val key: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(key)

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = ParcelableFactory(17) as Parcelable.Creator<KeyedOption>
    }
}

/** The sheet's settings, written in the order ParcelableFactory kind 18 reads them; enums travel by name. */
data class SheetSettings(
    val id: String?,
    val customerSettings: CustomerSettings?,
    val walletSettings: WalletSettings?,
    val contactDefaults: ContactDefaults?,
    val themeColors: ThemeColors?,
    val firstFlag: Boolean,
    val secondFlag: Boolean,
    val appearance: AppearanceSettings,
    val label: String?,
    val billingConfiguration: BillingDetailsCollectionConfiguration,
    val methodTypes: List<MethodType>,
    val thirdFlag: Boolean,
    val primaryNames: List<String>?,
    val secondaryNames: List<String>?,
    val selectionPolicy: SelectionPolicy?,
    val tokens: List<TokenInfo>,
    val fourthFlag: Boolean,
    val linkSettings: LinkSettings,
    val displayMode: DisplayMode,
    val networks: Map<Parcelable?, NetworkChoice>,
    val fifthFlag: Boolean,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Moving, adding or dropping a line here needs the same change in kind 18's reader, which
     * takes the fields back in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInline(customerSettings, flags)
        dest.writeInline(walletSettings, flags)
        dest.writeInline(contactDefaults, flags)
        dest.writeInline(themeColors, flags)
        dest.writeFlag(firstFlag)
        dest.writeFlag(secondFlag)
        appearance.writeToParcel(dest, flags)
        dest.writeString(label)
        billingConfiguration.writeToParcel(dest, flags)
        // Lists go as a count followed by their items; for example, two method types write 2 and
        // then each name.
        dest.writeInt(methodTypes.size)
        methodTypes.forEach { dest.writeString(it.name) }
        dest.writeFlag(thirdFlag)
        // writeStringList writes -1 for a null list, which keeps null apart from an empty list.
        dest.writeStringList(primaryNames)
        dest.writeStringList(secondaryNames)
        // writeParcelable writes the class name ahead of the contents, or a null name when
        // selectionPolicy is null.
        dest.writeParcelable(selectionPolicy, flags)
        dest.writeInt(tokens.size)
        // Each token writes only its own fields, with no class name, so the reader must already
        // know the type.
        tokens.forEach { it.writeToParcel(dest, flags) }
        dest.writeFlag(fourthFlag)
        linkSettings.writeToParcel(dest, flags)
        dest.writeString(displayMode.name)
        dest.writeInt(networks.size)
        // Entries go in the map's own iteration order; each key carries its class name and may be
        // null.
        networks.forEach { (key, value) ->
            dest.writeParcelable(key, flags)
            dest.writeString(value.name)
        }
        dest.writeFlag(fifthFlag)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = ParcelableFactory(18) as Parcelable.Creator<SheetSettings>
    }
}
