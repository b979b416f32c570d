// Stand-in: Compose UI's FocusState under a readable rename.
package focus

typealias FocusInfo = androidx.compose.ui.focus.FocusState
