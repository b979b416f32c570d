// Stand-in for Compose material icons' Icons holder.
package androidx.compose.material.icons

/**
 * Holds only Filled, unlike Compose's Icons.
 */
object Icons {
    object Filled
}
