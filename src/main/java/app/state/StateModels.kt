/*
 * Parcel forms of the sheet's state. SheetSelectionState writes its five parts in order for
 * ParcelableFactory kind 2 to read back. Payload is a fieldless singleton, and ValidationError
 * goes along through Java serialization. SetupSecret only sets what a client-secret type must
 * offer.
 */
package app.state

import android.os.Parcel
import android.os.Parcelable
import app.config.SheetConfig
import app.metadata.PaymentMethodMetadata
import app.parcel.Fieldless
import app.parcel.fieldlessCreator
import app.parcel.writeInline
import java.io.Serializable
import payment.parcel.PaymentSelection

/** A client secret that can check itself before use. */
abstract class SetupSecret : Parcelable {
    abstract val clientSecret: String

    abstract fun validate()
}

/** The sheet's state in its second form; it is written and read exactly as PaymentSheetState. */
internal data class SheetSelectionState(
    val config: SheetConfig,
    val customer: Payload?,
    val paymentSelection: PaymentSelection?,
    val validationError: ValidationError?,
    val paymentMethodMetadata: PaymentMethodMetadata,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Order matters: kind 2's reader takes the parts back in this sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        config.writeToParcel(dest, flags)
        dest.writeInline(customer, flags)
        // Both writeParcelable and writeSerializable accept null, so a missing selection or error
        // is written as null.
        dest.writeParcelable(paymentSelection, flags)
        dest.writeSerializable(validationError)
        paymentMethodMetadata.writeToParcel(dest, flags)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = ParcelableFactory(2) as Parcelable.Creator<SheetSelectionState>
    }
}

/** The sheet's customer; it carries no fields of its own in this tree. */
object Payload : Fieldless() {
    @JvmField
    val CREATOR = fieldlessCreator(Payload)
}

/** A validation failure, kept in the state in serialized form. */
data class ValidationError(val message: String) : Serializable
