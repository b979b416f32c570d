// Stand-in for Compose UI's Density and LayoutDirection.
package androidx.compose.ui.unit

/**
 * Lacks Compose's toPx and toDp conversions.
 */
interface Density {
    val density: Float
    val fontScale: Float
}

fun Density(density: Float, fontScale: Float = 1f): Density = DensityImpl(density, fontScale)

private data class DensityImpl(override val density: Float, override val fontScale: Float) : Density

enum class LayoutDirection { Ltr, Rtl }
