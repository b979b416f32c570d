// Stand-in for Compose UI's Painter: a drawable resource by id; the stand-in draws nothing.
package androidx.compose.ui.graphics.painter

/**
 * Holds a resource id; Compose's Painter is abstract and draws itself.
 */
open class Painter(val resourceId: Int) {
    override fun toString() = "Painter($resourceId)"
}
