// Stand-in: Compose UI's AnnotatedString under its short name.
package M0

typealias f_2 = androidx.compose.ui.text.AnnotatedString
