/*
 * Data types for a loaded session. SessionResult gathers the intent with its link settings, flags,
 * customer data and other server settings. The customer session's components say, per feature,
 * whether it is enabled, through a sealed interface with an enabled class that holds the settings
 * and a disabled object that holds none. LinkSettingsConfig and SessionResult each have a second
 * constructor with a Nothing? slot; that type allows only null, so the slot carries nothing and
 * both constructors give the same properties.
 */
package session

import model.PaymentMethodMetadata
import payment.model.AllowRedisplay

/**
 * Sealed, so a when over it covers both kinds without an else.
 */
sealed interface PaymentElementComponent

/**
 * These settings exist only when the element is enabled, so callers reach them after checking the
 * type.
 */
data class EnabledPaymentElement(
    val isPaymentMethodSaveEnabled: Boolean,
    val paymentMethodRemove: RemoveSetting,
    val paymentMethodRemoveLast: RemoveLastSetting,
    val allowRedisplayOverride: AllowRedisplay?,
    val isPaymentMethodSetAsDefaultEnabled: Boolean,
) : PaymentElementComponent

/**
 * A data object: a single instance, equal only to itself.
 */
data object DisabledPaymentElement : PaymentElementComponent

sealed interface CustomerSheetComponent

/**
 * As with the element, these settings exist only when the sheet is enabled.
 */
data class EnabledCustomerSheet(
    val paymentMethodRemove: RemoveSetting,
    val paymentMethodRemoveLast: RemoveLastSetting,
    val isPaymentMethodSyncDefaultEnabled: Boolean,
) : CustomerSheetComponent

data object DisabledCustomerSheet : CustomerSheetComponent

/**
 * The two components are set independently of each other.
 */
data class SessionComponents(val mobilePaymentElement: PaymentElementComponent, val customerSheet: CustomerSheetComponent)

/**
 * The customer session's credentials: apiKey and customerId belong to this session, and components
 * carries its feature settings.
 */
data class CustomerSessionData(
    val id: String, val isLiveMode: Boolean, val apiKey: String, val apiKeyExpiry: Int, val customerId: String,
    val components: SessionComponents,
)

/** The customer's saved payment methods, reported only with a customer session. */
data class CustomerData(val paymentMethods: List<Any?>, val defaultPaymentMethodId: String?, val session: CustomerSessionData)

/**
 * One assignment per experiment key; arbId goes along with them.
 */
data class ExperimentsData(val arbId: String, val experimentAssignments: Map<ExperimentKey, String>)

/**
 * A custom payment-method type with the error it failed with.
 */
data class CustomPaymentMethodFailure(val type: String, val error: String)

/**
 * A custom type with the name and logo address to show.
 */
data class CustomPaymentMethodDetails(val type: String, val displayName: String, val logoUrl: String)

/**
 * preferredNetworks keeps the server's order.
 */
data class CardBrandChoiceConfig(val preferredNetworks: List<String>, val isEligible: Boolean)

/**
 * rqdata may be absent, while siteKey is always present.
 */
data class CaptchaConfig(val siteKey: String, val rqdata: String?)

/**
 * Every flag is required by the primary constructor; the parser's constructor passes them through
 * in the same order, minus its null slot.
 */
data class LinkSettingsConfig(
    val fundingSources: List<String>,
    val passthroughModeEnabled: Boolean,
    val linkMode: LinkMode?,
    val linkFlags: Map<String, Boolean>,
    val disableSignup: Boolean,
    val useAttestationEndpoints: Boolean,
    val suppress2faModal: Boolean,
    val disableRuxInFlowController: Boolean,
    val enableDisplayableDefaultValuesInEce: Boolean,
    val skipWalletInFlowController: Boolean,
    val signUpOptInFeatureEnabled: Boolean,
    val signUpOptInInitialValue: Boolean,
    val supportedPaymentMethodsForOnboarding: List<String>,
) {
    /** The parser's shape: a slot no server field fills comes sixth, always null. */
    constructor(
        fundingSources: List<String>, passthroughModeEnabled: Boolean, linkMode: LinkMode?, linkFlags: Map<String, Boolean>,
        disableSignup: Boolean, unset: Nothing?, useAttestationEndpoints: Boolean, suppress2faModal: Boolean,
        disableRuxInFlowController: Boolean, enableDisplayableDefaultValuesInEce: Boolean, skipWalletInFlowController: Boolean,
        signUpOptInFeatureEnabled: Boolean, signUpOptInInitialValue: Boolean, supportedPaymentMethodsForOnboarding: List<String>,
    ) : this(fundingSources, passthroughModeEnabled, linkMode, linkFlags, disableSignup, useAttestationEndpoints, suppress2faModal,
        disableRuxInFlowController, enableDisplayableDefaultValuesInEce, skipWalletInFlowController, signUpOptInFeatureEnabled,
        signUpOptInInitialValue, supportedPaymentMethodsForOnboarding)
}

/** A loaded session: the intent with everything the server says about how to pay it. */
data class SessionResult(
    val linkSettings: LinkSettingsConfig,
    val paymentMethodSpecs: String?,
    val externalPaymentMethodData: String?,
    val intent: IntentModel,
    val orderedPaymentMethodTypesAndWallets: List<String>,
    val flags: Map<SessionFlag, Boolean>,
    val experimentsData: ExperimentsData?,
    val customer: CustomerData?,
    val merchantCountry: String?,
    val merchantLogoUrl: String?,
    val cardBrandChoice: CardBrandChoiceConfig?,
    val isGooglePayEnabled: Boolean,
    val customPaymentMethods: List<Any>,
    val sessionId: String,
    val passiveCaptcha: CaptchaConfig?,
) : PaymentMethodMetadata {
    /** The parser's shape: a slot no server field fills comes thirteenth, always null. */
    constructor(
        linkSettings: LinkSettingsConfig, paymentMethodSpecs: String?, externalPaymentMethodData: String?, intent: IntentModel,
        orderedPaymentMethodTypesAndWallets: List<String>, flags: Map<SessionFlag, Boolean>, experimentsData: ExperimentsData?,
        customer: CustomerData?, merchantCountry: String?, merchantLogoUrl: String?, cardBrandChoice: CardBrandChoiceConfig?,
        isGooglePayEnabled: Boolean, unset: Nothing?, customPaymentMethods: List<Any>, sessionId: String, passiveCaptcha: CaptchaConfig?,
    ) : this(linkSettings, paymentMethodSpecs, externalPaymentMethodData, intent, orderedPaymentMethodTypesAndWallets, flags,
        experimentsData, customer, merchantCountry, merchantLogoUrl, cardBrandChoice, isGooglePayEnabled, customPaymentMethods,
        sessionId, passiveCaptcha)
}
