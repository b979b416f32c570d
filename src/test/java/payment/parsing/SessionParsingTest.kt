/*
 * Feeds one fixed session JSON, shaped as the payments API sends it for a payment element, through
 * ParsingHelper and checks the SessionResult it yields. Each test copies the shared JSON into a
 * fresh JSONObject, removes or changes a few keys and parses the string again, so no test sees
 * another's changes. The parse helper passes the kind of intent the parser should expect. The
 * fixture holds a payment intent, so setup intent parameters or a missing preference yield null.
 * Deferred parameters make the parser build the intent from the session and the caller's mode.
 */
package payment.parsing

import com.stripe.android.model.`StripeIntent$Status`
import model.PaymentMethod
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payment.model.AllowRedisplay
import payment.model.CardBrand
import session.CaptchaConfig
import session.CardBrandChoiceConfig
import session.CustomPaymentMethodDetails
import session.CustomPaymentMethodFailure
import session.DeferredIntentParams
import session.DisabledCustomerSheet
import session.EnabledPaymentElement
import session.IntentConfiguration
import session.LinkMode
import session.PaymentIntentParams
import session.PaymentMode
import session.RemoveLastSetting
import session.RemoveSetting
import session.SessionFlag
import session.SessionResult
import session.SetupIntentParams

@RunWith(RobolectricTestRunner::class)
class SessionParsingTest {
    /**
     * Fixture with one case of each rule the parser applies: a known flag and an unknown one, a
     * second saved card without a customer, custom methods with a failure, a missing logo and a
     * missing type, and link settings mixing boolean and list values.
     */
    private val session = """
        {"session_id": "sess_1", "merchant_country": "DE", "google_pay_preference": "disabled",
         "merchant_logo_url": "https://shop.test/logo.png",
         "payment_method_preference": {"object": "payment_method_preference", "country_code": "DE",
           "ordered_payment_method_types": ["card", "sepa_debit"],
           "payment_intent": {"object": "payment_intent", "id": "pi_1", "client_secret": "pi_1_secret",
             "status": "requires_payment_method", "amount": 1099, "currency": "eur", "livemode": false}},
         "unactivated_payment_method_types": ["sepa_debit"],
         "ordered_payment_method_types_and_wallets": ["google_pay", "card"],
         "flags": {"elements_enable_link_spm": false, "unknown_flag": true},
         "customer": {"default_payment_method": "pm_2",
           "payment_methods": [{"id": "pm_1", "type": "card", "customer": "cus_1", "card": {"brand": "visa", "last4": "4242"}},
                               {"id": "pm_2", "type": "card", "card": {"brand": "amex", "last4": "0005"}}],
           "customer_session": {"id": "cuss_1", "livemode": false, "api_key": "ek_1", "api_key_expiry": 1700000000, "customer": "cus_1",
             "components": {"mobile_payment_element": {"enabled": true, "features": {"payment_method_save": "enabled",
                 "payment_method_remove": "partial", "payment_method_remove_last": "disabled",
                 "payment_method_save_allow_redisplay_override": "limited", "payment_method_set_as_default": "enabled"}},
               "customer_sheet": {"enabled": false}}}},
         "link_settings": {"link_funding_sources": ["CARD"], "link_passthrough_mode_enabled": true, "link_mode": "passthrough",
           "link_mobile_disable_signup": true, "link_supported_payment_methods_onboarding_enabled": ["CARD"]},
         "experiments_data": {"arb_id": "arb_1", "experiment_assignments": {"some_experiment": "treatment"}},
         "custom_payment_method_data": [{"type": "cpmt_1", "display_name": "Shop Pay", "logo_url": "https://shop.test/cpm.png"},
           {"type": "cpmt_2", "error": "not_found"}, {"type": "cpmt_3", "display_name": "No logo"}, {"display_name": "No type"}],
         "card_brand_choice": {"eligible": true, "preferred_networks": ["cartes_bancaires"]},
         "passive_captcha": {"site_key": "site_1", "rqdata": "rq"}}
    """.trimIndent()

    /**
     * Uses payment intent parameters unless a test passes others; the nullable cast keeps null,
     * which is how the parser reports a session it cannot use.
     */
    private fun parse(json: String, params: session.SessionParams = PaymentIntentParams("pi_1_secret")) =
        ParsingHelper(params, true).parse(JSONObject(json)) as SessionResult?

    @Test
    fun parsesTheSessionOfAPaymentIntent() {
        val result = parse(session)!!
        val intent = result.intent
        assertEquals("pi_1", intent.id)
        assertEquals(1099L, intent.amount)
        assertEquals(`StripeIntent$Status`.RequiresPaymentMethod, intent.status)
        // Payment method types come from the preference's ordered list, while unactivated types
        // and link funding sources come from the top-level keys and link_settings, all gathered
        // onto the one intent.
        assertEquals(listOf("card", "sepa_debit"), intent.paymentMethodTypes)
        assertEquals(listOf("sepa_debit"), intent.unactivatedPaymentMethodTypes)
        assertEquals(listOf("CARD"), intent.linkFundingSources)
        assertEquals("DE", intent.countryCode)

        val customer = result.customer!!
        // pm_2 has no customer key, so its customer is null; the brand strings visa and amex
        // become CardBrand values.
        assertEquals(
            listOf(PaymentMethod("pm_1", "card", "cus_1", CardBrand.Visa, "4242"), PaymentMethod("pm_2", "card", null, CardBrand.AmericanExpress, "0005")),
            customer.paymentMethods,
        )
        assertEquals("pm_2", customer.defaultPaymentMethodId)
        assertEquals("ek_1", customer.session.apiKey)
        // The five fields follow the feature strings: save enabled gives true, partial and
        // disabled give the two removal settings, limited gives the redisplay override, and
        // set_as_default enabled gives the last true.
        assertEquals(
            EnabledPaymentElement(true, RemoveSetting.Partial, RemoveLastSetting.Disabled, AllowRedisplay.Limited, true),
            customer.session.components.mobilePaymentElement,
        )
        // A component whose enabled is false parses to the DisabledCustomerSheet object, with no
        // features read.
        assertEquals(DisabledCustomerSheet, customer.session.components.customerSheet)

        // unknown_flag is no SessionFlag, so the map keeps only elements_enable_link_spm with its
        // false value.
        assertEquals(mapOf(SessionFlag.ELEMENTS_ENABLE_LINK_SPM to false), result.flags)
        assertEquals(listOf("google_pay", "card"), result.orderedPaymentMethodTypesAndWallets)
        assertTrue(result.linkSettings.passthroughModeEnabled)
        assertTrue(result.linkSettings.disableSignup)
        assertEquals(LinkMode.Passthrough, result.linkSettings.linkMode)
        // linkFlags keeps only the link_settings entries whose values are booleans: the funding
        // sources and onboarding list are arrays and link_mode is a string, so two of the six keys
        // remain.
        assertEquals(mapOf("link_passthrough_mode_enabled" to true, "link_mobile_disable_signup" to true), result.linkSettings.linkFlags)
        assertEquals("arb_1", result.experimentsData!!.arbId)
        // The test expects an empty assignments map even though the JSON holds some_experiment set
        // to treatment.
        assertTrue(result.experimentsData!!.experimentAssignments.isEmpty())
        // Of the four custom entries, cpmt_1 keeps its details and cpmt_2 becomes a failure
        // carrying its error; cpmt_3, which has no logo_url, and the entry with no type are left
        // out.
        assertEquals(
            listOf(CustomPaymentMethodDetails("cpmt_1", "Shop Pay", "https://shop.test/cpm.png"), CustomPaymentMethodFailure("cpmt_2", "not_found")),
            result.customPaymentMethods,
        )
        assertEquals(CardBrandChoiceConfig(listOf("cartes_bancaires"), true), result.cardBrandChoice)
        assertEquals(CaptchaConfig("site_1", "rq"), result.passiveCaptcha)
        // google_pay_preference disabled makes isGooglePayEnabled false; the next test shows that
        // without the key it is true.
        assertFalse(result.isGooglePayEnabled)
        assertEquals("DE", result.merchantCountry)
        assertEquals("sess_1", result.sessionId)
    }

    @Test
    fun givesNoResultWithoutAPreferenceOrAnIntentOfTheRightKind() {
        // Three ways to get null: no preference object, a preference whose object field is not
        // payment_method_preference, and setup intent parameters against JSON that carries only a
        // payment_intent.
        assertNull(parse(JSONObject(session).apply { remove("payment_method_preference") }.toString()))
        assertNull(parse(JSONObject(session).apply { getJSONObject("payment_method_preference").put("object", "other") }.toString()))
        assertNull(parse(session, SetupIntentParams("seti_1_secret")))
    }

    @Test
    fun dropsTheCustomerSessionWhenItLacksItsKeys() {
        val json = JSONObject(session)
        // Removing only api_key drops the whole customer, saved methods included, rather than
        // keeping it with a partial session.
        json.getJSONObject("customer").getJSONObject("customer_session").remove("api_key")
        json.remove("merchant_country")
        json.remove("google_pay_preference")
        // A blank session id is not kept; the test checks only that some other value takes its
        // place.
        json.put("session_id", " ")
        val result = parse(json.toString())!!
        assertNull(result.customer)
        assertNull(result.merchantCountry)
        assertTrue(result.isGooglePayEnabled)
        assertNotEquals(" ", result.sessionId)
    }

    @Test
    fun readsSavedMethodsWithWalletDetailsWhenTheFlagSaysSo() {
        val json = JSONObject(session)
        // With elements_enable_link_spm true the parser reads payment_methods_with_link_details
        // instead of payment_methods, so pm_1 and pm_2 are absent from the result.
        json.getJSONObject("flags").put("elements_enable_link_spm", true)
        json.getJSONObject("customer").put("payment_methods_with_link_details", org.json.JSONArray(
            """[{"payment_method": {"id": "pm_3", "type": "card"}, "link_payment_details": {"id": "csmrpd_1"}}, {"payment_method": {}}]"""))
        // Each entry pairs its payment_method with the link_payment_details id. Brand and last4
        // are null because pm_3 has no card object, and the entry whose payment_method lacks id
        // and type is skipped.
        assertEquals(listOf(PaymentMethod("pm_3", "card", null, null, null) to "csmrpd_1"), parse(json.toString())!!.customer!!.paymentMethods)
    }

    @Test
    fun buildsTheIntentOfADeferredSessionFromItsMode() {
        val json = JSONObject(session)
        val preference = json.getJSONObject("payment_method_preference")
        // Replacing payment_intent by deferred_intent makes the parser build the intent itself
        // from the DeferredIntentParams.
        preference.remove("payment_intent")
        preference.put("deferred_intent", JSONObject("""{"payment_method_types": ["card"]}"""))
        val before = System.currentTimeMillis()
        val intent = parse(json.toString(), DeferredIntentParams(IntentConfiguration(PaymentMode(500, "usd"))))!!.intent
        // The deferred intent takes the session id as its id, and its amount 500 and currency usd
        // come from PaymentMode.
        assertEquals("sess_1", intent.id)
        assertEquals(500L, intent.amount)
        assertEquals("usd", intent.currency)
        assertTrue(intent.isLiveMode)
        // The types come from the preference's ordered list, card and sepa_debit, not from the
        // deferred_intent's own list holding only card.
        assertEquals(listOf("card", "sepa_debit"), intent.paymentMethodTypes)
        // created is stamped at parse time in milliseconds, so it is at least the clock read taken
        // before parsing.
        assertTrue(intent.created >= before)
    }
}
