/*
 * Adapts a places client to the address form: search maps predictions to suggestions, and address
 * maps one fetched place onto Address.
 */
package app.repository

import android.text.SpannableString
import com.google.android.libraries.places.api.PlacesClient
import payment.model.Address
import suggestions.AccountSuggestion

/** The address search: suggestions for a query in a country, and the address of a suggestion. */
class RepositoryDep(private val client: PlacesClient) {
    /**
     * A null country gives an empty filter list, not a list holding null.
     */
    fun search(query: String, country: String?): List<AccountSuggestion> =
        client.findPredictions(query, listOfNotNull(country)).map { AccountSuggestion(it.placeId, SpannableString(it.primaryText), SpannableString(it.secondaryText)) }

    fun address(suggestion: AccountSuggestion): Address =
        client.fetchPlace(suggestion.placeId).let { Address(it.city, it.country, it.street, null, it.postalCode, it.state) }
}
