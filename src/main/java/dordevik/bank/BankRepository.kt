/*
 * Wraps the payments API for one customer. Every request goes through call, which moves it to the
 * IO dispatcher and turns any throw into a failed Result, so the public methods return Result
 * instead of throwing. Linking a bank runs in order: createLinkAccountSession, then the sheet,
 * then connectionResult to read the connected accounts, then createBankAccount for an account.
 * createBankAccount reads the customer's details, creates the method and attaches it. Saved
 * methods come back as SavedSource through source, which marks the default by comparing each id
 * with the id it is given.
 */
package dordevik.bank

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import payment.model.Address
import payment.model.MediaRef
import payment.model.PaymentMethodUtils
import payment.model.UsBankAccountParams
import payments.BankAccountSource
import payments.CardSource
import payments.PassthroughSource
import payments.PaymentMethodUpdateParams
import payments.SavedSource
import repository.PaymentsRepository
import sheet.FinancialConnectionsCanceled
import sheet.FinancialConnectionsCompleted
import sheet.FinancialConnectionsFailed
import sheet.FinancialConnectionsResult
import sheet.FinancialConnectionsSession

/** A bank-connection session the sheet opened: the secret its sheet starts with. */
data class LinkAccountSession(val id: String, val clientSecret: String)

/** The customer's payment methods and bank-connection sessions on the payments API. */
class BankRepository(private val api: PaymentsRepository, val customer: String) {
    private suspend fun call(method: String, path: String, params: Map<String, String> = emptyMap()) = withContext(Dispatchers.IO) {
        // runCatching catches cancellation and any network or JSON error too, so callers only ever
        // see them as a failed Result.
        runCatching { api.call(method, path, params) }
    }

    /**
     * The reply must hold both id and client_secret; if either is missing, getString throws and
     * mapCatching turns that into a failure.
     */
    suspend fun createLinkAccountSession(): Result<LinkAccountSession> =
        call("POST", "financial_connections_sessions", mapOf("customer" to customer)).mapCatching { LinkAccountSession(it.getString("id"), it.getString("client_secret")) }

    /**
     * What the bank-connection sheet's result (the session it connected; none when canceled, or its error) comes to:
     * the session with the accounts connected in it, Canceled, or Failed with the sheet's error or when they cannot be read.
     */
    suspend fun connectionResult(result: u6.b_2?): FinancialConnectionsResult {
        // No session id means nothing was connected: a result carrying an error gives Failed, and
        // anything else, a null result included, gives Canceled.
        val id = result?.sessionId ?: return result?.error?.let { FinancialConnectionsFailed(it) } ?: FinancialConnectionsCanceled
        // The session's accounts field is read as a comma-separated id list with empty entries
        // dropped, so "a1,,a2" gives two accounts and a missing field gives an empty list; a
        // failed fetch becomes Failed with its error.
        return call("GET", "financial_connections_sessions/$id").map { session ->
            val accounts = session.optString("accounts").split(",").filter { it.isNotEmpty() }.map { FinancialConnectionsSession.Account(it) }
            FinancialConnectionsCompleted(FinancialConnectionsSession(id, FinancialConnectionsSession.AccountList(accounts)))
        }.getOrElse { FinancialConnectionsFailed(it) }
    }

    /**
     * A bank-account payment method from an account connected in a session (PaymentMethodUtils.createUsBankAccount), with
     * the customer's billing details as the card's go, attached to the customer.
     */
    suspend fun createBankAccount(accountId: String): Result<SavedSource> = call("GET", "customers/$customer").mapCatching { owner ->
        val address = owner.optJSONObject("address")?.run {
            // The null fallback leaves absent address parts null rather than empty, and a customer
            // with no address object gets a null address.
            Address(optString("city", null), optString("country", null), optString("line1", null), optString("line2", null),
                optString("postal_code", null), optString("state", null))
        }
        // The billing details come from the customer record's address, email, name and phone.
        val billing = MediaRef(address, owner.optString("email", null), owner.optString("name", null), owner.optString("phone", null))
        val params = PaymentMethodUtils.createUsBankAccount(UsBankAccountParams(accountId), billing, null, null, 12)
        // The create call runs outside call, so its exception is caught by mapCatching rather than
        // runCatching; either way it ends as a failed Result.
        val id = withContext(Dispatchers.IO) { api.createPaymentMethod(params) }
        // Attaching is a second request; getOrThrow makes its failure this Result's failure, and
        // source reads the attach reply with no default id, so the new method is never marked
        // default here.
        source(call("POST", "payment_methods/$id/attach", mapOf("customer" to customer)).getOrThrow())
    }

    /** The customer's payment methods; the one the customer names as its default is the default. */
    suspend fun listPaymentMethods(): Result<List<SavedSource>> = call("GET", "customers/$customer").mapCatching { owner ->
        val data = call("GET", "payment_methods", mapOf("customer" to customer)).getOrThrow().getJSONArray("data")
        (0 until data.length()).map { i -> source(data.getJSONObject(i), owner.optString("default_payment_method")) }
    }

    /**
     * The API's reply is returned as JSON without being read.
     */
    suspend fun deletePaymentMethod(id: String): Result<JSONObject> = call("DELETE", "payment_methods/$id")

    /** Sets the method's billing details, and makes it the customer's default when asked to. */
    suspend fun updatePaymentMethod(params: PaymentMethodUpdateParams, billingDetails: Map<String, String>?): Result<JSONObject> {
        // Billing details passed in take precedence over those in params; when neither is present,
        // the POST carries no parameters.
        val result = call("POST", "payment_methods/${params.id}", (billingDetails ?: params.billingDetails).orEmpty())
        // The default is set only after the details update succeeds; a failed update, or isDefault
        // being null or false, returns the update's own result.
        if (params.isDefault != true || result.isFailure) return result
        // When this runs, the caller gets the customer update's reply, not the payment method's.
        return call("POST", "customers/$customer", mapOf("default_payment_method" to params.id))
    }

    /**
     * defaultId is null when it is not given, so a method read without it is never the default.
     */
    private fun source(json: JSONObject, defaultId: String? = null): SavedSource {
        val id = json.getString("id")
        val isDefault = id == defaultId
        // Bank name, brand and last4 are read from the object keyed by the method's own type; a
        // missing object yields empty strings through optString.
        val details = json.optJSONObject(json.optString("type")) ?: JSONObject()
        // Only us_bank_account and card carry details; any other type keeps just its id and
        // default flag.
        return when (json.optString("type")) {
            "us_bank_account" -> BankAccountSource(id, isDefault, details.optString("bank_name"), details.optString("last4"))
            "card" -> CardSource(id, isDefault, details.optString("brand"), details.optString("last4"))
            else -> PassthroughSource(id, isDefault)
        }
    }
}
