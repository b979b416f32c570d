// Stand-in for Compose UI's Offset: a point or a move in pixels.
package androidx.compose.ui.geometry

import kotlin.math.sqrt

/**
 * A data class here; Compose's Offset is a packed value class.
 */
data class Offset(val x: Float, val y: Float) {
    operator fun minus(other: Offset) = Offset(x - other.x, y - other.y)

    fun getDistance() = sqrt(x * x + y * y)

    companion object {
        val Zero = Offset(0f, 0f)
    }
}
