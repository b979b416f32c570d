/*
 * What to load a session for: an existing payment or setup intent by its client secret, or a
 * deferred intent described by its mode.
 */
package session

/** What a session is loaded for; type is the key of its intent's options in the preference object. */
sealed class SessionParams(val type: String)

/**
 * Each subclass fixes its own type key.
 */
data class PaymentIntentParams(val clientSecret: String) : SessionParams("payment_intent")

data class SetupIntentParams(val clientSecret: String) : SessionParams("setup_intent")

/** An intent the server has not made yet: the session builds it from the configured mode. */
data class DeferredIntentParams(val intentConfiguration: IntentConfiguration) : SessionParams("deferred_intent")

data class IntentConfiguration(val mode: IntentMode)

/**
 * Payment mode needs both an amount and a currency; setup mode may have no currency.
 */
sealed class IntentMode

data class PaymentMode(val amount: Long, val currency: String) : IntentMode()

data class SetupMode(val currency: String?) : IntentMode()
