// Stand-in for Compose material's theme colours (the default light palette) and content alphas.
package androidx.compose.material

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class Colors internal constructor(val secondary: Color, val onSurface: Color)

object MaterialTheme {
    /**
     * Fixed; Compose reads the palette the theme provides.
     */
    val colors: Colors
        @Composable get() = Colors(Color(0xFF03DAC6.toInt()), Color.Black)
}

object ContentAlpha {
    const val disabled = 0.38f
}
