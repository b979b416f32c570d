/*
 * Holds the sheet's config, optional customer, selection, validation error and metadata.
 * writeToParcel emits them in the fixed order that ParcelableFactory kind 1 reads back through
 * CREATOR.
 */
package app.state

import android.os.Parcel
import android.os.Parcelable
import app.config.SheetConfig
import app.metadata.PaymentMethodMetadata
import payment.parcel.PaymentSelection

/**
 * Current state of the sheet.
 */
internal data class PaymentSheetState(
    val config: SheetConfig,
    val customer: Payload?,
    val paymentSelection: PaymentSelection?,
    val validationError: ValidationError?,
    val paymentMethodMetadata: PaymentMethodMetadata
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String = "State(" +
        "config=$config, " +
        "customer=$customer, " +
        "paymentSelection=$paymentSelection, " +
        "validationError=$validationError, " +
        "paymentMethodMetadata=$paymentMethodMetadata" +
        ")"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        config.writeToParcel(dest, flags)

        // The 0/1 marker tells the reader whether a customer Payload follows. Dropping it would
        // misalign every field after it.
        if (customer == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            customer.writeToParcel(dest, flags)
        }

        dest.writeParcelable(paymentSelection, flags)
        dest.writeSerializable(validationError)
        paymentMethodMetadata.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentSheetState> = ParcelableFactory(1) as Parcelable.Creator<PaymentSheetState>
    }
}
