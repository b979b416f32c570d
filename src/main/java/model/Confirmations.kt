package model

/** A confirmation as the API takes it: the intent and the parameters of its confirm call. */
data class ConfirmRequest(val intentId: String, val params: Map<String, String>)

/** What a sheet confirms its intent with: the chosen payment method. */
data class IntentConfirmation(val paymentMethodId: String)
