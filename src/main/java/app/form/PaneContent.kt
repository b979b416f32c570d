/*
 * Turns a pane's enum name into header text under the PaneHeader tag: MANUAL_ENTRY lowercases to
 * manual_entry, underscores become spaces and the first letter is capitalised, giving Manual
 * entry.
 */
package app.form

import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest
import runtime.ComposeRecorder

object PaneContent {
    /** The header of a bank-linking pane: its name in words. */
    @JvmStatic
    fun paneHeader(pane: FinancialConnectionsSessionManifest.Pane, enabled: Boolean, composer: ComposeRecorder, changed: Int) =
        Text(pane.name.lowercase().replace('_', ' ').replaceFirstChar(Char::titlecase), Modifier.testTag("PaneHeader"))
}
