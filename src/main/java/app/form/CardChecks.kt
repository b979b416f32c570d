/*
 * Each check returns a DisplayText to show, or null when the input passes. Non-digits are stripped
 * first, so spaces and slashes never change the result.
 */
package app.form

import app.util.isValidExpiry
import app.util.padExpiryMonth
import app.util.splitExpiryDate
import payment.model.CardBrand
import payment.model.PaymentMethodUtils
import strings.DisplayText

/** The card forms' checks of a card's number (by the card-brand detection) and expiry (by AppUtils' expiry rules). */
object CardChecks {
    /**
     * These are shared instances, so callers can compare a returned error by identity.
     */
    val INVALID_NUMBER = DisplayText("Your card's number is invalid.")
    val INVALID_EXPIRY = DisplayText("Your card's expiration date is invalid.")

    /** A number's error: invalid when the card-brand detection finds no brand for its digits. */
    @JvmStatic
    fun numberError(number: String): DisplayText? =
        INVALID_NUMBER.takeIf { PaymentMethodUtils.findByCode(number.filter(Char::isDigit)) == CardBrand.Unknown }

    /**
     * An expiry's error, its digits read as MMYY (a month 2-9 may drop its 0): incomplete until AppUtils can split it
     * into a month and a year, invalid when AppUtils refuses them (a month past 12, a year gone).
     */
    @JvmStatic
    fun expiryError(expiry: String): DisplayText? {
        val entry = FieldEntry(expiry.filter(Char::isDigit))
        // Too few digits after padding return the shared INCOMPLETE instance, which expiryRefused
        // recognises by identity, so the !! reads below run only on padded input of four or more
        // digits.
        if (padExpiryMonth(entry.value!!).length < 4) return TextFieldConfig.INCOMPLETE
        val split = splitExpiryDate(entry)
        // getValue throws NoSuchElementException if the split lacks either key, and toInt throws
        // NumberFormatException on a non-numeric part.
        val month = split.getValue(FieldIdentifier.ExpiryMonth).value!!.toInt()
        // takeUnless yields INVALID_EXPIRY exactly when isValidExpiry rejects the month and year
        // pair.
        return INVALID_EXPIRY.takeUnless { isValidExpiry(month, split.getValue(FieldIdentifier.ExpiryYear).value!!.toInt()) }
    }

    /** The error an expiry field shows: none while the expiry is incomplete. */
    @JvmStatic
    fun expiryRefused(expiry: String) = expiryError(expiry).takeIf { it !== TextFieldConfig.INCOMPLETE }
}
