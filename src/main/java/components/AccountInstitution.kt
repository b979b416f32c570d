package components

import androidx.compose.runtime.MutableState

/** The controller of the address search field: its label, the query typed so far and what a change does. */
class AccountInstitution(val label: String, val query: MutableState<String>, val onQueryChange: (String) -> Unit)
