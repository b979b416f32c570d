// Stand-in for Compose foundation's Canvas: a "canvas" node whose drawing is recorded when the test asks for it.
package androidx.compose.foundation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import compose.emit

@Composable
fun Canvas(modifier: Modifier, onDraw: DrawScope.() -> Unit) = emit("canvas", "canvas", modifier, { draw = { DrawScope.record(onDraw) } })
