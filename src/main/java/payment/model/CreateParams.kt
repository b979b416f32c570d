/*
 * toParamMap starts with "type" mapped to the type's code. It then adds the parameters of the
 * first slot that is set, checked in the order card, auBecsDebit, usBankAccount. After that it
 * adds billing_details, allow_redisplay and metadata, each only when not null. The maps are joined
 * with plus, so a later key of the same name replaces an earlier one. The masked constructors drop
 * their Nothing? arguments and the mask; a Nothing? parameter can only be null, so these carry no
 * data.
 */
package payment.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The parameters for creating a payment method: its type, the slot of that type, and the fields
 * every type shares.
 */
@Parcelize
data class CreateParams(
    val type: PaymentMethodType,
    val card: BillingDetails?,
    val auBecsDebit: AuBecsDebitParams?,
    val usBankAccount: UsBankAccountParams?,
    val billingDetails: MediaRef?,
    val allowRedisplay: AllowRedisplay?,
    val metadata: Map<String, String>?,
) : Parcelable {
    /** The slots of types built nowhere come as null, then the defaults mask. */
    constructor(
        type: PaymentMethodType, card: BillingDetails?, a: Nothing?, b: Nothing?, c: Nothing?,
        auBecsDebit: AuBecsDebitParams?, usBankAccount: UsBankAccountParams?, d: Nothing?, e: Nothing?, f: Nothing?,
        billingDetails: MediaRef?, allowRedisplay: AllowRedisplay?, metadata: Map<String, String>?, mask: Int,
    ) : this(type, card, auBecsDebit, usBankAccount, billingDetails, allowRedisplay, metadata)

    /** The API parameters: the type, its slot's under the type's code, the billing details, the redisplay choice and metadata. */
    @Suppress("UNCHECKED_CAST")
    fun toParamMap(): Map<String, Any> = mapOf("type" to type.code) +
        ((card ?: auBecsDebit ?: usBankAccount)?.getAdditionalParameters() as Map<String, Any>?).orEmpty() +
        listOfNotNull(billingDetails?.let { "billing_details" to it.getAdditionalParameters() }, allowRedisplay?.let { "allow_redisplay" to it.value },
            metadata?.let { "metadata" to it })
}

/** The card slot of CreateParams: a card token and how the token was made (the token is its parameter). */
@Parcelize
data class BillingDetails(val token: String?, val attribution: Set<String>?) : PaymentDetailsBase(PaymentMethodType.Card) {
    /**
     * This is the single pair the base class receives for a card, and it is listed even when token
     * is null.
     */
    override fun getParamsList() = listOf("token" to token)

    /** The raw card fields come as null, then the defaults mask. */
    constructor(number: Nothing?, expMonth: Nothing?, expYear: Nothing?, cvc: Nothing?, token: String?, attribution: Set<String>?, networks: Nothing?, mask: Int) :
        this(token, attribution)
}

/**
 * The au_becs_debit slot. Both fields are non-null strings, so this slot always lists two pairs.
 */
@Parcelize
data class AuBecsDebitParams(val bsbNumber: String, val accountNumber: String) : PaymentDetailsBase(PaymentMethodType.AuBecsDebit) {
    /**
     * The BSB number comes before the account number, and both keys are sent as the API names
     * them.
     */
    override fun getParamsList() = listOf("bsb_number" to bsbNumber, "account_number" to accountNumber)
}

/**
 * The us_bank_account slot, built from the id of a financial connections account alone.
 */
@Parcelize
data class UsBankAccountParams(val financialConnectionsAccountId: String) : PaymentDetailsBase(PaymentMethodType.USBankAccount) {
    /**
     * The one field this slot adds, sent under financial_connections_account.
     */
    override fun getParamsList() = listOf("financial_connections_account" to financialConnectionsAccountId)
}
