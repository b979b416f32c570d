// Stand-in for Compose UI's VisualTransformation; only None, fields show their text as it is.
package androidx.compose.ui.text.input

interface VisualTransformation {
    companion object {
        val None = object : VisualTransformation {}
    }
}
