// Stand-in for Compose UI text's font family resolver type.
package androidx.compose.ui.text.font

interface FontFamily {
    interface Resolver
}
