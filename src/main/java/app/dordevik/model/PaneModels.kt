/*
 * Plain value types that describe what the sheet's panes show, plus a composable that stacks a
 * header text above a body text.
 */
package app.dordevik.model

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

data class TextDetails(val text: String)

/** The account picker pane: its description. */
data class AccountsPane(val description: TextDetails?)

/** A pane's button: its call to action. */
data class ButtonPane(val cta: String)

data class PaneDetails(val header: String, val body: String)

/**
 * Tells whether the picker takes one account or several.
 */
enum class SelectionMode { Single, Multiple }

/** How the picker's accounts are selected. */
data class SelectionState(val mode: SelectionMode)

/** A pane's header above its body. */
fun PaneBody(modifier: Modifier, header: String, body: String, composer: Composer, changed: Int) = Column(modifier) {
    /**
     * The header is emitted first, so the column draws it above the body.
     */
    Text(header)
    Text(body)
}
