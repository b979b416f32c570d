/*
 * Builds a sheet's two action buttons as Material TextButtons labelled Continue and Not now; each
 * one forwards its click to onClick, and the test tags PrimaryAction and SecondaryAction let UI
 * tests find them.
 */
package widgets

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import runtime.ComposeRecorder

/** The rows of a sheet's actions: the primary one (continue) and the secondary one (not now). */
object ActionRows {
    @JvmStatic
    fun primaryRow(onClick: Function0<*>, composer: ComposeRecorder, changed: Int) =
        TextButton(onClick = { onClick() }, Modifier.testTag("PrimaryAction")) { Text("Continue") }

    @JvmStatic
    fun secondaryRow(onClick: Function0<*>, composer: ComposeRecorder, changed: Int) =
        TextButton(onClick = { onClick() }, Modifier.testTag("SecondaryAction")) { Text("Not now") }
}
