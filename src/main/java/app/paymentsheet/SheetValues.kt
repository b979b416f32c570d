/*
 * Declares singleton configuration values that all extend Fieldless, each paired with a CREATOR
 * that fieldlessCreator builds from that same object; adding a value takes only a new object and
 * its creator line.
 */
package app.paymentsheet

import app.parcel.Fieldless
import app.parcel.fieldlessCreator

// Values of the sheet configuration that carry no fields of their own in this tree; they travel inline.

object ClientIdentity : Fieldless() {
    @JvmField
    val CREATOR = fieldlessCreator(ClientIdentity)
}

object TokenInfo : Fieldless() {
    @JvmField
    val CREATOR = fieldlessCreator(TokenInfo)
}

object AppearanceSettings : Fieldless() {
    @JvmField
    val CREATOR = fieldlessCreator(AppearanceSettings)
}

object BillingDetailsCollectionConfiguration : Fieldless() {
    @JvmField
    val CREATOR = fieldlessCreator(BillingDetailsCollectionConfiguration)
}

object ContactDefaults : Fieldless() {
    @JvmField
    val CREATOR = fieldlessCreator(ContactDefaults)
}

object CustomerSettings : Fieldless() {
    @JvmField
    val CREATOR = fieldlessCreator(CustomerSettings)
}

object LinkSettings : Fieldless() {
    @JvmField
    val CREATOR = fieldlessCreator(LinkSettings)
}

object WalletSettings : Fieldless() {
    @JvmField
    val CREATOR = fieldlessCreator(WalletSettings)
}

object b1_2 : Fieldless() {
    @JvmField
    val CREATOR = fieldlessCreator(b1_2)
}

object r0_2 : Fieldless() {
    @JvmField
    val CREATOR = fieldlessCreator(r0_2)
}
