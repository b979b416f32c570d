/*
 * The toolbar's title and navigation icon, each a composable lambda taking a composer and a
 * changed flag. Neither lambda reads its arguments; they draw fixed Address text and a Close icon.
 */
package toolbar

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.ui.graphics.vector.ImageVector

/** The address element's toolbar: its title and its close icon. */
object ToolbarContent {
    @JvmField
    val title: Function2<runtime.Composer, Int, Unit> = { _, _ -> Text("Address") }

    @JvmField
    val navigationIcon: Function2<runtime.Composer, Int, Unit> = { _, _ -> Icon(ImageVector("Close"), "Close") }
}
