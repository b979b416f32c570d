// Stand-in: Compose foundation's element of Modifier.weight, inert as the stand-in measures nothing.
package androidx.compose.foundation.layout

/**
 * Public and a plain element; Compose's LayoutWeightElement is an internal node element.
 */
class LayoutWeightElement(val weight: Float, val fill: Boolean) : androidx.compose.ui.Modifier.Element
