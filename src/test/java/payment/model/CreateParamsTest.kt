/*
 * Checks how payment method parameters are built. It covers the PaymentMethodUtils factories that
 * make CreateParams and drop fields for certain flag values, a Parcel round trip, the maps
 * CardDetails and PaymentDetailsBase produce for the API, and the parsing of a wallet's payment
 * data JSON into card parameters. Null fields are left out of every map rather than written as
 * nulls.
 */
package payment.model

import android.os.Parcel
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CreateParamsTest {
    /**
     * Shared billing details with an address, an email and a name but no phone; the null address
     * fields are the ones expected to be missing from the API map below.
     */
    private val billing = MediaRef(Address("Berlin", "DE", "Main St 1", null, "10115", null), "jo@shop.test", "Jo", null)

    @Test
    fun buildsCreateParamsAndClearsTheArgumentsTheFlagsName() {
        val card = BillingDetails("tok_1", setOf("android_pay"))
        assertEquals(CreateParams(PaymentMethodType.Card, card, null, null, billing, null, null),
            PaymentMethodUtils.createCard(PaymentMethodUtils(), card, billing, 0))
        // Flag 0 keeps every argument, while flag 2 drops the billing details from a card.
        assertNull(PaymentMethodUtils.createCard(PaymentMethodUtils(), card, billing, 2).billingDetails)

        val becs = AuBecsDebitParams("000000", "000123456")
        val metadata = linkedMapOf("order" to "42")
        assertEquals(CreateParams(PaymentMethodType.AuBecsDebit, null, becs, null, billing, null, metadata),
            PaymentMethodUtils.createAuBecsDebit(becs, billing, metadata, 0))
        // For BECS debit, flag 4 drops the metadata instead.
        assertNull(PaymentMethodUtils.createAuBecsDebit(becs, billing, metadata, 4).metadata)

        val bank = UsBankAccountParams("fcsess_1")
        val params = PaymentMethodUtils.createUsBankAccount(bank, billing, metadata, AllowRedisplay.Always, 8)
        assertEquals(CreateParams(PaymentMethodType.USBankAccount, null, null, bank, billing, null, metadata), params)
        // Flag 8 keeps the metadata while 12 drops it, and allowRedisplay is kept when the flag is
        // 0.
        assertNull(PaymentMethodUtils.createUsBankAccount(bank, billing, metadata, AllowRedisplay.Always, 12).metadata)
        assertEquals(AllowRedisplay.Always, PaymentMethodUtils.createUsBankAccount(bank, billing, metadata, AllowRedisplay.Always, 0).allowRedisplay)

        val parcel = Parcel.obtain()
        parcel.writeParcelable(params, 0)
        parcel.setDataPosition(0)
        // Reading back after writing gives an equal object, so every field, metadata included,
        // crosses the Parcel.
        assertEquals(params, parcel.readParcelable<CreateParams>(CreateParams::class.java.classLoader))
        parcel.recycle()
    }

    @Test
    fun mapsCardDetailsToTheirApiParameters() {
        // Expiry 12/2030, a preferred network and Limited redisplay; the null address line2, state
        // and phone are omitted from the map.
        val details = CardDetails(12, 2030, CardNetworks("cartes_bancaires"), billing, AllowRedisplay.Limited)
        assertEquals(
            mapOf(
                "billing_details" to mapOf(
                    "address" to mapOf("city" to "Berlin", "country" to "DE", "line1" to "Main St 1", "postal_code" to "10115"),
                    "email" to "jo@shop.test", "name" to "Jo"),
                "allow_redisplay" to "limited",
                "card" to mapOf("exp_month" to 12, "exp_year" to 2030, "networks" to mapOf("preferred" to "cartes_bancaires")),
            ),
            details.getAdditionalParameters(),
        )
        // With most fields null, only exp_year remains, and networks without a preference still
        // appears as an empty map.
        assertEquals(mapOf("card" to mapOf("exp_year" to 2030, "networks" to emptyMap<String, String>())),
            CardDetails(null, 2030, CardNetworks(null), null, null).getAdditionalParameters())
    }

    /**
     * Minimal details of a fixed type whose parameter pairs are supplied by the test; its Parcel
     * methods do nothing.
     */
    private class Details(private val params: List<Pair<String, Any?>>) : PaymentDetailsBase(PaymentMethodType.SepaDebit) {
        override fun getParamsList() = params
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = Unit
    }

    @Test
    fun nestsTheSetParametersUnderTheTypeCode() {
        // Pairs with null values are dropped and the rest are nested under the type's code. When
        // none are left, the result is an empty map, not an empty sepa_debit entry.
        assertEquals(mapOf("sepa_debit" to mapOf("iban" to "DE89")), Details(listOf("iban" to "DE89", "bic" to null)).getAdditionalParameters())
        assertEquals(emptyMap<String, Any>(), Details(listOf("bic" to null)).getAdditionalParameters())
    }

    @Test
    fun makesCardParamsFromAWalletsPaymentData() {
        // The token is itself a JSON string inside the payment data, so its id and tokenization
        // method are parsed from that string.
        val json = JSONObject("""
            {"email": "jo@shop.test", "paymentMethodData": {
              "info": {"billingAddress": {"name": "Jo", "address1": "Main St 1", "locality": "Berlin", "countryCode": "DE",
                "postalCode": "10115", "phoneNumber": "+49 30 1234"}},
              "tokenizationData": {"token": "{\"id\": \"tok_1\", \"card\": {\"tokenization_method\": \"android_pay\"}}"}}}
        """.trimIndent())
        val expected = MediaRef(Address("Berlin", "DE", "Main St 1", null, "10115", null), "jo@shop.test", "Jo", "+49 30 1234")
        assertEquals(CreateParams(PaymentMethodType.Card, BillingDetails("tok_1", setOf("android_pay")), null, null, expected, null, null),
            PaymentMethodUtils().parsePaymentMethod(json))
        // An empty object still parses, giving an empty token id, no tokenization methods, and
        // billing details with every field null.
        assertEquals(CreateParams(PaymentMethodType.Card, BillingDetails("", emptySet()), null, null, MediaRef(null, null, null, null), null, null),
            PaymentMethodUtils().parsePaymentMethod(JSONObject()))
    }
}
