/*
 * Runs the address search. Each query change cancels the previous lookup and starts a new one.
 * Picking a suggestion fetches its full address. Both a pick and manual entry are sent as events,
 * which the collector started in init turns into helper.back calls. The query starts from the
 * prefill's first line, so a search runs as soon as the model is made if that line is not blank.
 */
package app.addresselement

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.helpers.ViewModelHelper
import app.repository.RepositoryDep
import components.AccountInstitution
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import suggestions.AccountSuggestion

/**
 * The address search: the query (starting from the prefill's first line), the suggestions for it in the args'
 * country, and the events that take the user back to the form, with the address picked or without one.
 */
class AutocompleteViewModel(val helper: ViewModelHelper, val args: AutocompleteArgs?, val repository: RepositoryDep, application: Application) :
    ViewModel() {
    val query = mutableStateOf(args?.prefill?.address?.line1.orEmpty())
    val field = AccountInstitution("Address", query, ::onQueryChange)
    val loading = mutableStateOf(false)
    val suggestions = mutableStateOf<List<AccountSuggestion>?>(null)
    val events = MutableSharedFlow<NullableValue>()
    /**
     * getIdentifier returns 0 when no such drawable exists, and takeIf turns that into null.
     */
    val attributionIcon = application.resources.getIdentifier("address_search_attribution", "drawable", application.packageName)
        .takeIf { it != 0 }
    private var search: Job? = null

    init {
        // The collector is started before the first query. events has no buffer, so each emit
        // suspends until this collector takes the event.
        viewModelScope.launch { events.collect { helper.back(it.value) } }
        onQueryChange(query.value)
    }

    fun onQueryChange(text: String) {
        query.value = text
        search?.cancel()
        // A blank query clears the suggestions and starts no search. The earlier search has
        // already been cancelled.
        if (text.isBlank()) {
            suggestions.value = null
            return
        }
        search = viewModelScope.launch { suggestions.value = repository.search(text, args?.country) }
    }

    fun select(suggestion: AccountSuggestion) = viewModelScope.launch {
        loading.value = true
        // A failed lookup yields a null address, so the collector calls helper.back with null,
        // just as it does when no address was picked.
        val address = runCatching { repository.address(suggestion) }.getOrNull()
        loading.value = false
        events.emit(NullableValue(address))
    }

    fun enterManually() = viewModelScope.launch(block = EmitCoroutine(this))
}

/** Focuses the search field once the screen shows. */
class StartEffect(val handle: androidx.compose.ui.focus.FocusRequester, val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = handle.requestFocus()
}
