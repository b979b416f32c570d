package billing

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Whether a billing detail is collected: when the payment method asks for it, never, or always. */
enum class CollectionMode { Automatic, Never, Always }

/** Whether the billing address is collected: when the payment method asks for it, never, or always in full. */
enum class AddressMode { Automatic, Never, Full }

/** Whether mandate texts are shown. */
enum class MandateMode { AUTOMATIC, NEVER }

/** Which billing details the payment form collects. */
@Parcelize
data class BillingConfiguration(
    val name: CollectionMode = CollectionMode.Automatic,
    val email: CollectionMode = CollectionMode.Automatic,
    val phone: CollectionMode = CollectionMode.Automatic,
    val address: AddressMode = AddressMode.Automatic,
) : Parcelable
