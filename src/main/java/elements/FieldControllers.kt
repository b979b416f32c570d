/*
 * Small state holders for field UI, each exposing MutableStateFlows that its change methods
 * overwrite. BringIntoViewJob is a suspend function object that asks its requester to scroll the
 * field into view.
 */
package elements

import autofill.AutofillType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import relocation.ScrollIntoViewRequester

/** Whether a field has the focus. */
class FocusController {
    val focused = MutableStateFlow(false)
}

/** A text field's controller: its value, focus and the autofill type that fills it. */
class InputController(private val autofill: AutofillType?) {
    /**
     * Starts empty, and onValueChange replaces the whole text.
     */
    val value = MutableStateFlow("")
    val focused = MutableStateFlow(false)

    fun autofillType() = autofill

    fun onValueChange(text: String) {
        value.value = text
    }

    fun onFocusChange(hasFocus: Boolean) {
        focused.value = hasFocus
    }
}

/** Scrolls a focused field into view. */
class BringIntoViewJob(val requester: ScrollIntoViewRequester, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    /**
     * Returns once bringIntoView has completed.
     */
    override suspend fun invoke(scope: CoroutineScope) = requester.bringIntoView()
}
