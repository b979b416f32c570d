package app.prompt

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/** A prompt: its title, message and the labels of its two actions. */
data class PromptState(val title: String, val message: String, val confirmLabel: String, val dismissLabel: String)

object PromptScreens {
    @JvmStatic
    fun promptContent(state: PromptState, onConfirm: () -> Unit, onDismiss: () -> Unit, composer: Composer, changed: Int) =
        Column(Modifier.testTag("prompt")) {
            Text(state.title)
            Text(state.message)
            TextButton(onConfirm, Modifier.testTag("prompt_confirm")) { Text(state.confirmLabel) }
            TextButton(onDismiss, Modifier.testTag("prompt_dismiss")) { Text(state.dismissLabel) }
        }
}
