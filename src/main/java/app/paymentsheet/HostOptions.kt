/*
 * Declares the host's settings: capture, saving and future-usage choices, the card brands, and a
 * brand filter that takes every brand, a list to allow, or a list to refuse.
 */
package app.paymentsheet

/** When the payment is captured: at once, never by itself, or as the intent says. */
enum class CaptureMode { Full, Never, Automatic }

/** Whether the sheet saves the payment method for later. */
enum class SavePreference { Always, Never, Automatic }

/** What the saved payment method may later be used for. */
enum class FutureUsage { OffSession, None, OnSession }

/** The card brands a host can name in its brand filter. */
enum class CardBrand { Mastercard, Amex, Visa, Discover }

/** Which card brands the sheet takes. */
sealed interface CardBrandFilter

/**
 * Accepts every brand and carries no list.
 */
object AllCardBrands : CardBrandFilter

/**
 * Takes only the listed brands.
 */
data class AllowedCardBrands(val brands: List<CardBrand>) : CardBrandFilter

/**
 * Takes every brand except the listed ones.
 */
data class DisallowedCardBrands(val brands: List<CardBrand>) : CardBrandFilter

/** A postal address as the host sends it. */
@kotlinx.parcelize.Parcelize
data class Address(
    val city: String?, val country: String?, val line1: String?, val line2: String?, val postalCode: String?, val state: String?,
) : android.os.Parcelable

/** The sheet's options as the host set them up; a failed device attestation keeps them with its error. */
class PaymentSheetOptions
