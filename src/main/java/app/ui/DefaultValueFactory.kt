/*
 * Builds rounded-shape defaults by kind.
 */
package app.ui

import shapes.RoundedShapes

/** The default value of a composition local; kinds 8, 9 and 10 are the small, medium and large shapes. */
class DefaultValueFactory(private val kind: Int) : () -> Any {
    /**
     * Any kind other than 8 or 9 falls through to the 16 radius, so an unknown kind gets the large
     * shape.
     */
    override fun invoke(): Any = when (kind) {
        8 -> RoundedShapes.withRadius(4f)
        9 -> RoundedShapes.withRadius(8f)
        else -> RoundedShapes.withRadius(16f)
    }
}
