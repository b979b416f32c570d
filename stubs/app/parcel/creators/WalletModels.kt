// Stands for the Play-services wallet models read by MultiParcelCreator kind 28 and its last branch (full wallet
// address and payment data), with the values they nest: the two are filled property by property as the reader does;
// the nested values keep their safe-parcel objects as read.
package app.parcel.creators

import android.os.Bundle
import app.parcel.NestedValue
import app.parcel.nestedCreator
import com.google.android.gms.identity.intents.model.UserAddress

class WalletAddress {
    var label: String? = null
    var shippingAddress: AddressInfo? = null
    var billingAddress: UserAddress? = null
    var phoneNumber: PhoneInfo? = null
    var shippingOptionId: String? = null
    var params: Bundle? = null
    var description: String? = null
    var requestConfig: Bundle? = null
}

class PaymentData {
    var isCardRequested = false
    var isPreferredStateSet = false
    var cardInfo: CardInfo? = null
    var isShippingAddressRequested = false
    var cardRequirements: ShippingInfo? = null
    var shippingAddressRequirements: ArrayList<Int?>? = null
    var paymentToken: PaymentToken? = null
    var shippingOption: ShippingOption? = null
    var isEmailRequested = true
    var googleTransactionId: String? = null
    var extras: Bundle? = null
    var device: ByteArray? = null
}

class AddressInfo(words: IntArray) : NestedValue(words) {
    companion object {
        @JvmField
        val CREATOR = nestedCreator(::AddressInfo)
    }
}

class PhoneInfo(words: IntArray) : NestedValue(words) {
    companion object {
        @JvmField
        val CREATOR = nestedCreator(::PhoneInfo)
    }
}

class CardInfo(words: IntArray) : NestedValue(words) {
    companion object {
        @JvmField
        val CREATOR = nestedCreator(::CardInfo)
    }
}

class ShippingInfo(words: IntArray) : NestedValue(words) {
    companion object {
        @JvmField
        val CREATOR = nestedCreator(::ShippingInfo)
    }
}

class PaymentToken(words: IntArray) : NestedValue(words) {
    companion object {
        @JvmField
        val CREATOR = nestedCreator(::PaymentToken)
    }
}

class ShippingOption(words: IntArray) : NestedValue(words) {
    companion object {
        @JvmField
        val CREATOR = nestedCreator(::ShippingOption)
    }
}
