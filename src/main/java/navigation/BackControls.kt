/*
 * Builds the flow's back button, a text button labelled "Back" and tagged "Back" for tests, which
 * calls onClick when pressed.
 */
package navigation

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import runtime.ComposeRecorder

object BackControls {
    @JvmStatic
    fun backButton(onClick: Function0<*>, composer: ComposeRecorder, changed: Int) =
        TextButton(onClick = { onClick() }, Modifier.testTag("Back")) { Text("Back") }
}
