// Stand-in for Compose foundation's padding by side; inert like the other layout modifiers.
package androidx.compose.foundation.layout

import androidx.compose.ui.InertElement
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Negative sides are kept; Compose throws for a negative padding.
 */
fun Modifier.padding(start: Dp = 0.dp, top: Dp = 0.dp, end: Dp = 0.dp, bottom: Dp = 0.dp): Modifier =
    this then InertElement("padding", start, top, end, bottom)
