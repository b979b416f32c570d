package dordevik.bank

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiRequest
import network.NetworkClient
import org.json.JSONObject
import payments.BankAccountSource
import payments.CardSource
import payments.PassthroughSource
import payments.PaymentMethodUpdateParams
import payments.SavedSource

/** A bank-connection session the sheet opened: the secret its sheet starts with. */
data class LinkAccountSession(val id: String, val clientSecret: String)

/** The customer's payment methods and bank-connection sessions on the payments API. */
class BankRepository(private val client: NetworkClient, val customer: String) {
    private suspend fun call(method: String, path: String, params: Map<String, String> = emptyMap()) = withContext(Dispatchers.IO) {
        runCatching { client.execute(ApiRequest(method, path, params)).json() }
    }

    suspend fun createLinkAccountSession(): Result<LinkAccountSession> =
        call("POST", "link_account_sessions", mapOf("customer" to customer)).mapCatching { LinkAccountSession(it.getString("id"), it.getString("client_secret")) }

    /** A bank-account payment method from an account connected in a session. */
    suspend fun createBankAccount(accountId: String): Result<SavedSource> = call("GET", "linked_accounts/$accountId").mapCatching { account ->
        val params = mapOf("type" to "us_bank_account", "customer" to customer, "linked_account" to accountId,
            "bank_name" to account.optString("institution"), "last4" to account.optString("last4"))
        source(call("POST", "payment_methods", params).getOrThrow())
    }

    /** The customer's payment methods; the one the customer names as its default is the default. */
    suspend fun listPaymentMethods(): Result<List<SavedSource>> = call("GET", "customers/$customer").mapCatching { owner ->
        val data = call("GET", "payment_methods", mapOf("customer" to customer)).getOrThrow().getJSONArray("data")
        (0 until data.length()).map { i -> source(data.getJSONObject(i), owner.optString("default_payment_method")) }
    }

    suspend fun deletePaymentMethod(id: String): Result<JSONObject> = call("DELETE", "payment_methods/$id")

    /** Sets the method's billing details, and makes it the customer's default when asked to. */
    suspend fun updatePaymentMethod(params: PaymentMethodUpdateParams, billingDetails: Map<String, String>?): Result<JSONObject> {
        val result = call("POST", "payment_methods/${params.id}", (billingDetails ?: params.billingDetails).orEmpty())
        if (params.isDefault != true || result.isFailure) return result
        return call("POST", "customers/$customer", mapOf("default_payment_method" to params.id))
    }

    private fun source(json: JSONObject, defaultId: String? = null): SavedSource {
        val id = json.getString("id")
        val isDefault = id == defaultId
        return when (json.optString("type")) {
            "us_bank_account" -> BankAccountSource(id, isDefault, json.optString("bank_name"), json.optString("last4"))
            "card" -> CardSource(id, isDefault, json.optString("brand"), json.optString("last4"))
            else -> PassthroughSource(id, isDefault)
        }
    }
}
