/*
 * Holds a screen's title and one-time value, along with the one content transition that the
 * library's screens share.
 */
package app.ui

import app.common.Holder
import app.payment.ui.ContentTransitions

/** A screen's state, with the one-time value it holds. */
data class ScreenUiState(val title: String?, val holder: Holder)

/** The library's screens change with IntentHolder.transition. */
object IntentHolder {
    @JvmField
    val transition = ContentTransitions.DEFAULT
}
