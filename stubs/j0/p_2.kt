// Stand-in: Compose UI's FocusRequester under its shrunk name.
package j0

typealias p_2 = androidx.compose.ui.focus.FocusRequester
