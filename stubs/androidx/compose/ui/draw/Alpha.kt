// Stand-in for Compose UI's alpha modifier, inert as the stand-in draws nothing.
package androidx.compose.ui.draw

import androidx.compose.ui.InertElement
import androidx.compose.ui.Modifier

fun Modifier.alpha(alpha: Float): Modifier = this then InertElement("alpha", alpha)
