// Stand-in: Compose UI text's TextFieldValue under its short name; the stand-in TextFieldValue is one.
package S0

interface z_2 {
    val text: String
}
