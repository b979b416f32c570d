/*
 * Exercises several MultiTypeHolder constructors, each doing a different job chosen by its
 * arguments. One works out the payment options an account may use from its payment types, a launch
 * config and a selection mode. Others parse BIN-range and consumer-lookup JSON into model objects,
 * act as an empty range source, or wait for a non-null value on a StateFlow. Each test builds its
 * own holder, so no state is shared between them.
 */
package app.misc

import cards.Bin
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import launch.LinkLaunchConfig
import launch.MethodKind
import launch.SelectionMode
import link.LinkAccount
import model.AccountRange
import model.AccountRangeResult
import model.ConsentUi
import model.ConsumerLookup
import model.PaymentDetailsSummary
import model.SessionDetails
import options.BankOption
import options.CardOption
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

class WalletAndParsingTest {
    /**
     * Allows both types and carries bank settings; each option test narrows this baseline.
     */
    private val both = LinkLaunchConfig(listOf("card", "bank_account"), "bank-settings")

    /**
     * A null kind leaves both option types open, while a given kind keeps only its own option.
     */
    private fun options(account: LinkAccount, config: LinkLaunchConfig = both, kind: MethodKind? = null) =
        MultiTypeHolder(account, config, SelectionMode(kind)).target

    @Test
    fun theAccountsPaymentTypesGiveTheOptions() {
        val account = LinkAccount("jo@example.com", setOf("card", "bank_account"), "bank ****6789")
        assertEquals(setOf(BankOption("bank-settings"), CardOption.INSTANCE), options(account))
        assertEquals(setOf(CardOption.INSTANCE), options(account, kind = MethodKind.Card))
        assertEquals(setOf(BankOption("bank-settings")), options(account, kind = MethodKind.BankAccount))
        // Bank needs the account's bank details, the bank settings and the type allowed by both sides.
        assertEquals(setOf(CardOption.INSTANCE), options(account.copy(bankDetails = null)))
        assertEquals(setOf(CardOption.INSTANCE), options(account, both.copy(bankSettings = null)))
        // The account offers only bank and the config allows only card, so no type is allowed by
        // both sides.
        assertEquals(emptySet<Any>(), options(account.copy(paymentTypes = setOf("bank_account")), both.copy(allowedTypes = listOf("card"))))
    }

    @Test
    fun aBinResponseGivesItsRangesAndNoDataGivesNone() {
        // The second range has no high bound and is left out of the result. The first range keeps
        // every field, including its country.
        val json = JSONObject(
            """{"data": [{"account_range_low": "4242420000000000", "account_range_high": "4242429999999999", "pan_length": 16,
               "brand": "VISA", "country": "GB"}, {"account_range_low": "4000000000000000", "pan_length": 16, "brand": "VISA"}]}"""
        )
        val range = AccountRange("4242420000000000", "4242429999999999", 16, "VISA", "GB")
        assertEquals(AccountRangeResult(Bin("424242"), listOf(range)), MultiTypeHolder(Bin("424242")).parse(json))
        // Without a data array the result still carries the BIN, with an empty range list.
        assertEquals(AccountRangeResult(Bin("424242"), emptyList()), MultiTypeHolder(Bin("424242")).parse(JSONObject()))
    }

    @Test
    fun aLookupResponseGivesTheAccountItsSessionAndConsent() {
        // The verification string verified becomes true and an explicit null error stays null. A
        // field absent from the payment details reads as null, and the extra key in the consent
        // object is ignored.
        val json = JSONObject(
            """{"exists": true, "publishable_key": "pk_1", "error_message": null,
               "consumer_session": {"secret": "cs_1", "email": "jo@example.com", "verification": "verified", "expires_at": 99},
               "displayable_payment_details": {"default_card_brand": "visa", "last_4": "4242", "number_of_saved_payment_details": 2},
               "consent_ui": {"title": "Share your details", "bullets": ["Name", "Email"], "extra": 1}}"""
        )
        assertEquals(
            ConsumerLookup(true, SessionDetails("cs_1", "jo@example.com", true, 99), null, "pk_1",
                PaymentDetailsSummary("visa", null, "4242", 2), ConsentUi("Share your details", listOf("Name", "Email"))),
            MultiTypeHolder(27).parse(json),
        )
        // With exists missing it reads as false, and every absent object becomes null.
        assertEquals(ConsumerLookup(false, null, "No such account", null, null, null),
            MultiTypeHolder(27).parse(JSONObject("""{"error_message": "No such account"}""")))
    }

    @Test
    fun theEmptyRangeSourceFindsNothingAndIsNeverLoading() {
        val source = MultiTypeHolder(4)
        // Case 4 answers a lookup with null, and its loading flow stays false.
        assertNull(source.findRanges(null, null))
        assertFalse(source.loadingState().value)
    }

    @Test
    fun awaitValueWaitsForTheFirstValueThatIsNotNull() = runBlocking {
        val state = MutableStateFlow<String?>("now")
        // A value that is already present is returned at once.
        assertEquals("now", MultiTypeHolder(0, state).awaitValue())
        state.value = null
        val waiting = async { MultiTypeHolder(0, state).awaitValue() }
        // Lets the async coroutine start and suspend on the null value before the flow changes, so
        // the test shows a real wait rather than an immediate read.
        yield()
        state.value = "later"
        assertEquals("later", waiting.await())
    }
}
