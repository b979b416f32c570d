/*
 * Exposes one token: primaryButton, whose shape has a corner radius of 12.
 */
package tokens

/** The design tokens the content reads (dp as floats). */
object StyleTokens {
    class Shape(@JvmField val cornerRadius: Float)

    class Button(@JvmField val shape: Shape)

    @JvmField
    val primaryButton = Button(Shape(12f))
}
