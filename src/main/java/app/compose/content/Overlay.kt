/*
 * State and actions for the overlay sheet over the card form. OverlayChoices says what the sheet
 * lists, OverlayContent draws it, SheetStateAction shows the sheet and ClearOverlay empties the
 * state that holds the overlay. FormState carries the form's values and decides per-field errors
 * and completeness; an empty values map counts as complete, since no field is left to fail.
 */
package app.compose.content

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.form.CardChecks
import runtime.ComposeScope
import sheet.SheetStateHolder

/** What the overlay sheet over the card form shows: a title and choices, a pick going to onPick. */
class OverlayChoices(val title: String, val choices: List<String>, val onPick: (String) -> Unit)

/** The card form's values by field ("number" and "expiry" checked), the card brands to choose from and the one chosen, the default flag, an error. */
data class FormState(
    val values: Map<String, String>,
    val brands: List<String> = emptyList(),
    val brand: String? = null,
    val makeDefault: Boolean = false,
    val error: String? = null,
) {
    /** The error a field shows: a number the card-brand detection finds no brand for, an expiry AppUtils refuses. */
    fun error(key: String) = values[key]?.takeIf { it.isNotBlank() }?.let {
        // Only "number" and "expiry" are checked. A blank value returns null before this, so an
        // empty field shows no error but still keeps complete false.
        when (key) {
            "number" -> CardChecks.numberError(it)
            "expiry" -> CardChecks.expiryRefused(it)
            else -> null
        }
    }

    /** Every field filled and none in error, the expiry whole. */
    val complete get() = values.all { (key, value) -> value.isNotBlank() && error(key) == null } && values["expiry"]?.let { CardChecks.expiryError(it) } == null
}

/** The overlay sheet's content (kind 1): its title and a button per choice. */
class OverlayContent(private val overlay: OverlayChoices, kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        Text(overlay.title)
        // One button per choice, tagged with the choice's text; a tap hands that text to onPick.
        overlay.choices.forEach { choice -> TextButton(onClick = { overlay.onPick(choice) }, Modifier.testTag(choice)) { Text(choice) } }
        return Unit
    }
}

/** Clears the overlay (kind 0), which closes its sheet. */
class ClearOverlay(private val scope: ComposeScope<*>, kind: Int) : () -> Unit {
    /**
     * The scope must be a MutableState at runtime, or the cast throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (scope as MutableState<Any?>).value = null
    }
}

/** Shows the overlay's sheet. */
class SheetStateAction(private val sheet: SheetStateHolder, completion: Any?) : suspend () -> Unit {
    override suspend fun invoke() = sheet.show()
}
