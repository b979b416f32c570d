/*
 * Gathers what building the autocomplete screen needs: providers for its helper and repository,
 * the application and optional arguments.
 */
package app.injection

import android.app.Application
import app.addresselement.AutocompleteArgs
import app.helpers.ViewModelHelper
import app.repository.RepositoryDep
import javax.inject.Provider

class AutocompleteContext(val helperProvider: Provider<ViewModelHelper>, val repositoryProvider: Provider<RepositoryDep>)

/** Builds the autocomplete screen's view model: the providers it draws on, the application and the screen's args. */
class AutocompleteComponentBuilder(val context: AutocompleteContext) {
    /**
     * Must be assigned before it is read; otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var application: Application
    var paymentConfig: AutocompleteArgs? = null
}
