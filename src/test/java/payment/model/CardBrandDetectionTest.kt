/*
 * Checks the lookups in PaymentMethodUtils: the brand of a full or partial card number, every
 * brand a prefix could still turn into, and brands and intent statuses found by their code
 * strings.
 */
package payment.model

import com.stripe.android.model.`StripeIntent$Status`
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CardBrandDetectionTest {
    @Test
    fun detectsTheBrandOfACardNumber() {
        assertEquals(CardBrand.Visa, PaymentMethodUtils.findByCode("4242424242424242"))
        assertEquals(CardBrand.AmericanExpress, PaymentMethodUtils.findByCode("378282246310005"))
        assertEquals(CardBrand.MasterCard, PaymentMethodUtils.findByCode("2221000000000009"))
        // Two digits are already enough to settle MasterCard, and four are enough for Discover.
        assertEquals(CardBrand.MasterCard, PaymentMethodUtils.findByCode("22"))
        assertEquals(CardBrand.Discover, PaymentMethodUtils.findByCode("6011"))
        assertEquals(CardBrand.JCB, PaymentMethodUtils.findByCode("3566002020360505"))
        assertEquals(CardBrand.DinersClub, PaymentMethodUtils.findByCode("36227206271667"))
        assertEquals(CardBrand.UnionPay, PaymentMethodUtils.findByCode("6200000000000005"))
    }

    @Test
    fun aPartialNumberMayFitSeveralBrands() {
        // A single digit that fits several brands settles none of them, so findByCode gives
        // Unknown while findAllByPrefix lists every candidate in a fixed order.
        assertEquals(CardBrand.Unknown, PaymentMethodUtils.findByCode("3"))
        assertEquals(listOf(CardBrand.AmericanExpress, CardBrand.DinersClub, CardBrand.JCB), PaymentMethodUtils.findAllByPrefix("3"))
        assertEquals(listOf(CardBrand.Discover, CardBrand.UnionPay), PaymentMethodUtils.findAllByPrefix("6"))
        assertEquals(listOf(CardBrand.JCB), PaymentMethodUtils.findAllByPrefix("35"))
    }

    @Test
    fun aNumberOfNoBrandIsUnknown() {
        assertEquals(CardBrand.Unknown, PaymentMethodUtils.findByCode("9999"))
        assertEquals(listOf(CardBrand.Unknown), PaymentMethodUtils.findAllByPrefix("9999"))
        // A blank number gives Unknown, like a number of no brand, and a null prefix gives the
        // shared unknownList.
        assertEquals(CardBrand.Unknown, PaymentMethodUtils.findByCode(" "))
        assertEquals(CardBrand.unknownList, PaymentMethodUtils.findAllByPrefix(null))
        // Replacing the leading 2720 with 2721 leaves a number the test expects to be Unknown, so
        // the MasterCard 2-series stops at 2720.
        assertEquals(CardBrand.Unknown, PaymentMethodUtils.findByCode("2720990000000000".replaceRange(0, 4, "2721")))
    }

    @Test
    fun looksUpBrandsAndStatusesByCode() {
        assertEquals(CardBrand.AmericanExpress, PaymentMethodUtils.findByPrefix("AMEX"))
        assertEquals(CardBrand.Unknown, PaymentMethodUtils.findByPrefix("maestro"))
        // Status codes match only in lower case; the upper-case form finds nothing and returns
        // null.
        assertEquals(`StripeIntent$Status`.RequiresCapture, PaymentMethodUtils.findStatus("requires_capture"))
        assertNull(PaymentMethodUtils.findStatus("REQUIRES_CAPTURE"))
    }
}
