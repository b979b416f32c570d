package forms

import billing.BillingConfiguration

/**
 * What a payment form is built with: the billing details to collect, whether every detail left automatic is collected
 * (placeholderFlag), the merchant's name for its texts, the values the fields start with by identifier, the shipping
 * address's values, and whether the billing address starts from the shipping one (addressOptions).
 */
data class FormArguments(
    val configuration: BillingConfiguration,
    val placeholderFlag: Boolean,
    val merchantName: String,
    val initialValues: Map<String, String?>,
    val shippingValues: Map<String, String?>?,
    val addressOptions: Boolean,
)

/** The payment method a form is for, by its type code ("card", "sepa_debit", ...). */
data class PaymentMethodInfo(val methodType: String?)
