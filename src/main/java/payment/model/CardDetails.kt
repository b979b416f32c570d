/*
 * CardDetails carries what a card update may change. CardNetworks turns the preferred network into
 * its parameter map.
 */
package payment.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The card fields an update may change, with the billing details and redisplay choice. */
@Parcelize
class CardDetails(
    @JvmField val expMonth: Int?,
    @JvmField val expYear: Int?,
    @JvmField val networks: CardNetworks?,
    @JvmField val billingDetails: MediaRef?,
    @JvmField val allowRedisplay: AllowRedisplay?,
) : CardPaymentDetails()

/** The card network the customer prefers for a co-branded card. */
@Parcelize
data class CardNetworks(val preferred: String?) : Parcelable {
    /**
     * For preferred "visa" this gives {"preferred": "visa"}; a null preferred gives an empty map.
     */
    fun getAdditionalParameters(): Map<String, String> = preferred?.let { mapOf("preferred" to it) } ?: emptyMap()
}
