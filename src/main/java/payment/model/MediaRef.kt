/*
 * MediaRef and Address turn billing details into API maps that leave out every null field. The
 * address is nested as its own map under "address".
 */
package payment.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The billing details of a payment method. */
@Parcelize
data class MediaRef(val address: Address?, val email: String?, val name: String?, val phone: String?) : Parcelable {
    /** The API parameters: only the fields that are set, the address as its own map. */
    fun getAdditionalParameters(): Map<String, Any> =
        listOfNotNull(address?.let { "address" to it.toParamMap() }, email?.let { "email" to it }, name?.let { "name" to it }, phone?.let { "phone" to it }).toMap()
}

@Parcelize
data class Address(
    val city: String?, val country: String?, val line1: String?, val line2: String?, val postalCode: String?, val state: String?,
) : Parcelable {
    /**
     * With city "Paris", country "FR" and the rest null, this gives {city=Paris, country=FR}. All
     * null gives an empty map, which MediaRef still nests, because it drops only a null Address.
     */
    fun toParamMap(): Map<String, String> =
        listOf("city" to city, "country" to country, "line1" to line1, "line2" to line2, "postal_code" to postalCode, "state" to state)
            .mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
}
