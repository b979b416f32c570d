/*
 * Draws the saved items as selectable rows, then the card form, then a Cancel button, all in one
 * call. Most callbacks pass through to CardFormScreen.content unchanged.
 */
package app.compose.content

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.paymentsheet.SheetItem
import collections.ItemList
import screens.CardFormScreen
import style.FormColors

/**
 * The saved payment methods as rows above the card form, on the page rather than in a sheet: a row per item, the
 * selected one marked, a tap selecting it; the card form opens its overlay through onOverlay; confirm takes the
 * selected item, cancel dismisses.
 */
class PaymentRowLayout(
    private val overlay: OverlayChoices?, private val items: ItemList, private val onChange: Function1<*, *>,
    private val colors: FormColors, private val onSelect: Function1<*, *>, private val state: FormState,
    private val onDismiss: Function0<*>, private val onBack: Function0<*>, private val onRetry: Function0<*>,
    private val header: Function2<*, *, *>, private val onToggle: Function1<*, *>, private val onConfirm: Function1<*, *>,
    private val onOverlay: Function1<*, *>, private val onClose: Function0<*>, private val screenState: Any?,
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // The unchecked cast means onSelect must accept a SheetItem; a tapped row hands its item
        // over.
        val select = onSelect as (Any?) -> Unit
        items.items.forEach { item: SheetItem ->
            Row {
                TextButton(onClick = { select(item) }, Modifier.testTag(item.id)) { Text(item.label) }
                // The marker follows items.selectedId, so a selectedId that matches no item marks
                // no row.
                if (item.id == items.selectedId) Text("Selected")
            }
        }
        // Confirm is wrapped to look up the selected item by id at tap time, passing null when
        // none matches. NoSheet is passed as the action that would show a sheet.
        CardFormScreen.content(
            Modifier as ui.Modifier, colors, state, overlay, onOverlay, NoSheet, onChange, header, onSelect, onBack, onRetry,
            onToggle, onClose, { (onConfirm as (Any?) -> Unit)(items.items.find { it.id == items.selectedId }) }, screenState,
            currentComposer, 0,
        )
        // Tagged "Cancel"; a tap only calls onDismiss.
        TextButton(onClick = { onDismiss() }, Modifier.testTag("Cancel")) { Text("Cancel") }
        return Unit
    }

    /** On the page the overlay has no sheet to show. */
    private object NoSheet : suspend () -> Unit {
        /**
         * Returns at once, so opening the overlay here shows nothing extra.
         */
        override suspend fun invoke() = Unit
    }
}
