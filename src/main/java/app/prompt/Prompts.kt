/*
 * Reuses the shared dialog for prompts: promptContent forwards its state, callbacks and Compose
 * arguments unchanged to DialogViews.dialog, adding "prompt" as the last argument.
 */
package app.prompt

import androidx.compose.runtime.Composer
import app.dialogs.DialogState
import app.form.DialogViews

/** A prompt: a dialog's title, message and the labels of its two actions. */
typealias PromptState = DialogState

object PromptScreens {
    @JvmStatic
    fun promptContent(state: PromptState, onConfirm: () -> Unit, onDismiss: () -> Unit, composer: Composer, changed: Int) =
        DialogViews.dialog(state, onConfirm, onDismiss, composer, changed, "prompt")
}
