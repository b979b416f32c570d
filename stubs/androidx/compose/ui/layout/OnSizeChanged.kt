// Stand-in for Compose UI's onSizeChanged; inert, the stand-in measures nothing, so no size is ever reported.
package androidx.compose.ui.layout

import androidx.compose.ui.InertElement
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize

fun Modifier.onSizeChanged(onSizeChanged: (IntSize) -> Unit): Modifier = this then InertElement("onSizeChanged")
