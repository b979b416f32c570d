// Stand-in: Compose UI's FocusRequester under the name the autocomplete screen gives its search field's handle.
package handles

typealias ScrollState = androidx.compose.ui.focus.FocusRequester
