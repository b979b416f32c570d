// Stands for Play-services' user address, nested in the wallet address: it keeps its safe-parcel object as read.
package com.google.android.gms.identity.intents.model

import app.parcel.NestedValue
import app.parcel.nestedCreator

class UserAddress(words: IntArray) : NestedValue(words) {
    companion object {
        @JvmField
        val CREATOR = nestedCreator(::UserAddress)
    }
}
