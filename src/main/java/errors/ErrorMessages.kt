/*
 * Maps an API error's code to a localized string from the context's resources, and falls back to
 * the API's message otherwise.
 */
package errors

import android.content.Context

/** Error texts for the customer in the app's language. */
object ErrorMessages {
    /**
     * The text for an intent's error: a card declined, expired or with a wrong security code reads from the app's
     * resources; any other error keeps the API's own message.
     */
    fun localize(message: String?, code: String?, declineCode: String?, context: Context): String? {
        // An expired card arrives as card_declined with decline code expired_card, so that pair
        // picks the expired-card string, while card_declined with any other decline code gets the
        // declined string; a null or unlisted code returns message, which may be null.
        val id = when (if (code == "card_declined" && declineCode == "expired_card") declineCode else code) {
            "card_declined" -> 0x7f1101a0
            "expired_card" -> 0x7f1101a1
            "incorrect_cvc" -> 0x7f1101a2
            else -> return message
        }
        return context.getString(id)
    }
}
