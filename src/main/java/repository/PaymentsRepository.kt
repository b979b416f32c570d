/*
 * Wraps NetworkClient so that every payments API request is a single call: a method, a path and
 * flat form fields, sent with the client's publishable key and parsed as JSON. confirm and
 * retrieve build intent paths, and paymentMethods parses a list through SwitchParser.
 * createPaymentMethod first flattens nested params with fields.
 */
package repository

import common.RequestOptions
import decoders.SwitchParser
import kotlin.coroutines.Continuation
import model.ConfirmRequest
import model.PaymentMethod
import network.ApiRequest
import network.NetworkClient
import org.json.JSONObject
import payment.model.CreateParams

/**
 * The payments API's intents and payment methods (the cards the wallet's checkout starter is given), through the
 * library's HTTPS client. Every call runs on the caller's thread, so confirm and retrieve finish without suspending on
 * their continuation (DispatchingFunction3 boxes what they give); a failed call throws the API's error.
 */
class PaymentsRepository(private val client: NetworkClient) : cards.CardRepo {
    /** Confirms the request's intent: the intent as the API answers. */
    fun confirm(request: ConfirmRequest, options: RequestOptions, continuation: Continuation<Any?>): JSONObject =
        call("POST", "payment_intents/${request.intentId}/confirm", request.params)

    /**
     * The same GET the polling loop makes, giving the intent as it is now; only the request's
     * intentId is used.
     */
    fun retrieve(request: ConfirmRequest, options: RequestOptions, continuation: Continuation<Any?>): JSONObject =
        call("GET", "payment_intents/${request.intentId}", emptyMap())

    /** The customer's saved payment methods, oldest first. */
    fun paymentMethods(customerId: String): List<PaymentMethod> {
        // The API's list puts its items in a "data" array; getJSONArray throws if it is missing.
        val data = call("GET", "payment_methods", mapOf("customer" to customerId)).getJSONArray("data")
        // Entries the parser returns null for are dropped, so the result can be shorter than data.
        return (0 until data.length()).mapNotNull { SwitchParser(0).parsePaymentMethod(data.getJSONObject(it)) }
    }

    /** Creates a payment method from create params (their parameter maps, as form fields): its id. */
    fun createPaymentMethod(params: CreateParams): String = call("POST", "payment_methods", fields(params.toParamMap())).getString("id")

    /** Nested parameter maps as form fields: {"billing_details": {"name": "Jo"}} is billing_details[name]=Jo. */
    private fun fields(params: Map<*, *>, prefix: String? = null): Map<String, String> = params.entries.flatMap { (key, value) ->
        val name = prefix?.let { "$it[$key]" } ?: "$key"
        // Recursion nests brackets: {"a": {"b": {"c": 1}}} becomes a[b][c]=1. Other values go by
        // toString, so a null becomes "null"; if two paths give the same name, toMap keeps the
        // last one.
        if (value is Map<*, *>) fields(value, name).toList() else listOf(name to value.toString())
    }.toMap()

    /** Any other object of the API: created with fields, or listed when fields filter it. */
    fun call(method: String, path: String, fields: Map<String, String>): JSONObject = client.execute(ApiRequest(method, path, fields, client.publishableKey)).json()
}
