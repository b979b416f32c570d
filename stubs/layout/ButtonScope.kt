// Stand-ins: Compose foundation's RowScope as a button's content sees it, and PaddingValues with four sides (dp as
// floats), under readable renames; inert.
package layout

import androidx.compose.foundation.layout.RowScope

interface ButtonScope : RowScope {
    companion object Instance : ButtonScope
}

class EdgePadding(val start: Float, val top: Float, val end: Float, val bottom: Float)
