/*
 * SavedSource is sealed over bank account, card and passthrough sources. SavedPaymentSource adapts
 * one of them to the sheet's payment source, deriving its label and source type from which kind it
 * is.
 */
package payments

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import payment.model.PaymentSourceBase
import payment.model.SourceType

/** A payment method saved for the customer: a bank account, a card, or one the wallet passes through. */
sealed interface SavedSource : Parcelable {
    val id: String
    val isDefault: Boolean
}

@Parcelize
data class BankAccountSource(override val id: String, override val isDefault: Boolean, val bankName: String?, val last4: String?) : SavedSource

@Parcelize
data class CardSource(override val id: String, override val isDefault: Boolean, val brand: String?, val last4: String?) : SavedSource

@Parcelize
data class PassthroughSource(override val id: String, override val isDefault: Boolean) : SavedSource

enum class SavedSourceType : SourceType { Bank, Card, Passthrough }

/** A saved source as the sheet's payment source. */
@Parcelize
class SavedPaymentSource(val source: SavedSource) : PaymentSourceBase(source.id, source.isDefault) {
    override fun getId() = source.id

    /**
     * A CardSource with brand "visa" and last4 "4242" is labelled "visa ····4242". With both
     * fields null, trimming leaves "····". A passthrough source shows its id.
     */
    override fun getLabel() = when (source) {
        is BankAccountSource -> "${source.bankName.orEmpty()} ····${source.last4.orEmpty()}".trim()
        is CardSource -> "${source.brand.orEmpty()} ····${source.last4.orEmpty()}".trim()
        is PassthroughSource -> source.id
    }

    /**
     * Both whens list every subtype without an else, so a new SavedSource kind fails to compile
     * until it is added here.
     */
    override fun getSourceType() = when (source) {
        is BankAccountSource -> SavedSourceType.Bank
        is CardSource -> SavedSourceType.Card
        is PassthroughSource -> SavedSourceType.Passthrough
    }
}

/** What an update of a saved payment method changes: whether it is the default, its billing details. */
data class PaymentMethodUpdateParams(val id: String, val isDefault: Boolean?, val billingDetails: Map<String, String>?)
