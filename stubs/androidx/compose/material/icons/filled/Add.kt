// Stand-in for Compose material icons' plus mark, known by its name only.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * A new ImageVector each read; Compose builds it once and caches it.
 */
val Icons.Filled.Add: ImageVector get() = ImageVector("Filled.Add")
