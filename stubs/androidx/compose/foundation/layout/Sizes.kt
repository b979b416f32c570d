// Stand-in for Compose foundation's width modifier and fill element; inert, nothing is measured.
package androidx.compose.foundation.layout

import androidx.compose.ui.InertElement
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Takes a name; Compose's internal FillElement takes a Direction.
 */
class FillElement(private val name: String, private val fraction: Float) : Modifier.Element {
    override fun toString() = "$name($fraction)"
}

fun Modifier.width(width: Dp): Modifier = this then InertElement("width", width)
