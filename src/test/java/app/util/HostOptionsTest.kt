/*
 * Checks how host-sent options become sheet settings: named options parsed from strings, a card
 * brand filter read from a nested bundle, and address details read from a bundle with a nested
 * address. Unknown or missing values fall back to defaults or null rather than failing.
 */
package app.util

import android.os.Bundle
import app.addresselement.AddressDetails
import app.paymentsheet.Address
import app.paymentsheet.AllCardBrands
import app.paymentsheet.AllowedCardBrands
import app.paymentsheet.CaptureMode
import app.paymentsheet.CardBrand
import app.paymentsheet.DisallowedCardBrands
import app.paymentsheet.FutureUsage
import app.paymentsheet.SavePreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sheet options a host sends, as strings and bundles. */
@RunWith(RobolectricTestRunner::class)
class HostOptionsTest {
    /**
     * Builds the nested "cardBrandAcceptance" bundle holding the filter name and brand list that
     * parseCardBrandFilter reads.
     */
    private fun brands(filter: String, vararg brands: String) = Bundle().apply {
        putBundle("cardBrandAcceptance", Bundle().apply {
            putString("filter", filter)
            putStringArrayList("brands", arrayListOf(*brands))
        })
    }

    @Test
    fun namedOptionsParseAndUnknownOnesFallBack() {
        assertEquals(CaptureMode.Full, parseCaptureMode("full"))
        // "manual" is not accepted and falls back to Automatic, the same default a null save
        // preference gets.
        assertEquals(CaptureMode.Automatic, parseCaptureMode("manual"))
        assertEquals(SavePreference.Never, parseSavePreference("never"))
        assertEquals(SavePreference.Automatic, parseSavePreference(null))
        assertEquals(FutureUsage.OffSession, parseFutureUsage("OffSession"))
        // Future usage matches its name exactly, so a lower-case spelling gives null.
        assertNull(parseFutureUsage("offsession"))
        assertEquals(CardBrand.Amex, parseCardBrand("amex"))
        // A brand outside the known set gives null instead of an error.
        assertNull(parseCardBrand("jcb"))
    }

    @Test
    fun theBrandFilterKeepsKnownBrandsAndTakesAllWhenNoneIsLeft() {
        // Unknown brands are dropped and the rest keep their order.
        assertEquals(AllowedCardBrands(listOf(CardBrand.Visa, CardBrand.Discover)), parseCardBrandFilter(brands("allowed", "visa", "jcb", "discover")))
        assertEquals(DisallowedCardBrands(listOf(CardBrand.Mastercard)), parseCardBrandFilter(brands("disallowed", "mastercard")))
        // When no known brand is left, or the filter name is unknown, or there is no bundle at
        // all, every brand is accepted.
        assertEquals(AllCardBrands, parseCardBrandFilter(brands("allowed", "jcb")))
        assertEquals(AllCardBrands, parseCardBrandFilter(brands("some")))
        assertEquals(AllCardBrands, parseCardBrandFilter(null))
    }

    @Test
    fun addressDetailsReadTheNestedAddressAndDefaultTheMissingParts() {
        val bundle = Bundle().apply {
            putString("name", "Ada Lovelace")
            putString("phone", "+441234")
            putBoolean("isCheckboxSelected", true)
            putBundle("address", Bundle().apply {
                putString("line1", "1 Main St")
                putString("city", "London")
                putString("postalCode", "N1 1AA")
                putString("country", "GB")
            })
        }
        // Keys missing from the nested address become null; going by position, line2 and state are
        // the absent ones.
        assertEquals(
            AddressDetails("Ada Lovelace", Address("London", "GB", "1 Main St", null, "N1 1AA", null), "+441234", true),
            parseAddressDetails(bundle),
        )
        // Without an address bundle the address is null, a missing phone is null, and a missing
        // checkbox flag reads as false.
        assertEquals(AddressDetails("Bo", null, null, false), parseAddressDetails(Bundle().apply { putString("name", "Bo") }))
    }
}
