/*
 * Holds the address form's state, seeded from the prefill. It also holds a provider that builds
 * the search component each time it is called.
 */
package app.addresselement

import androidx.lifecycle.ViewModel
import app.helpers.ViewModelHelper
import app.injection.AutocompleteComponentBuilder
import app.injection.AutocompleteContext
import app.repository.RepositoryDep
import com.google.android.libraries.places.api.PlacesClient
import javax.inject.Provider

/** The address element activity's view model: the form's state and navigation, and the search's component. */
class AddressElementViewModel(prefill: AddressPrefill, client: PlacesClient) : ViewModel() {
    val inputScreenState = ViewModelHelper(Config(prefill.address))
    val autocompleteScreenState = Provider {
        // Each call makes a new builder and a new repository over the Places client, but the form
        // state is shared through the lambda.
        AutocompleteComponentBuilder(AutocompleteContext({ inputScreenState }, { RepositoryDep(client) }))
    }
}
