// Stand-in for Compose UI's IntSize: a measured size in pixels.
package androidx.compose.ui.unit

/**
 * Prints IntSize(width=2, height=3), where Compose's prints 2 x 3.
 */
data class IntSize(val width: Int, val height: Int)
