// Stand-in for Compose material's Divider: a "divider" node; its colour and thickness are not drawn.
package androidx.compose.material

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import compose.emit

/**
 * color has no default here, unlike Compose's Divider.
 */
@Composable
fun Divider(modifier: Modifier = Modifier, color: Color, thickness: Dp = 1.dp) = emit("divider", "divider", modifier)
