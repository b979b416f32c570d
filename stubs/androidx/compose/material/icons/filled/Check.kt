// Stand-in for Compose material icons' check mark, known by its name only.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * A new ImageVector each read; Compose builds it once and caches it.
 */
val Icons.Filled.Check: ImageVector get() = ImageVector("Filled.Check")
