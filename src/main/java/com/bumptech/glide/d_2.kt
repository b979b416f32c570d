/*
 * An abstract callback with separate success and failure hooks. Its companion holds unrelated
 * composables: a bottom-sheet content host tied to a navigation back-stack entry, a bullet row, a
 * connected-account row, a row of form fields and a clickable content wrapper. The host keeps the
 * latest onShown and onDismissed in remembered state, so one launched effect, keyed on the sheet
 * state and entry, can reach the current callbacks without restarting.
 */
package com.bumptech.glide

/**
 * Told once when the emoji data has loaded or failed to load.
 */
abstract class d_2 {
    abstract fun onLoaded(data: Any)

    /**
     * error is nullable, so a failure may arrive without a throwable.
     */
    abstract fun onFailed(error: Throwable?)

    companion object {
        /**
         * The sheet's content for the retained entry (a navigation library's SheetContentHost): while the entry shows,
         * the sheet becoming visible calls onShown and becoming hidden onDismissed with it; its destination's content
         * is drawn in the column.
         */
        @JvmStatic
        fun o(scope: androidx.compose.foundation.layout.ColumnScope, entry: Any?, sheetState: material.ModalSheetState, holder: Any?,
              onShown: (androidx.navigation.NavBackStackEntry) -> Unit, onDismissed: (androidx.navigation.NavBackStackEntry) -> Unit,
              composer: androidx.compose.runtime.Composer, changed: Int) {
            // Any entry that is not a NavBackStackEntry, null included, renders nothing and starts
            // no effect.
            if (entry !is androidx.navigation.NavBackStackEntry) return
            // remember keeps one state object across recompositions and apply overwrites its value
            // every time, so a new onShown lambda is picked up in place.
            val shown = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(onShown) }.apply { value = onShown }
            // Keeping the callbacks out of the effect's key means that swapping either lambda
            // never relaunches the collection.
            val dismissed = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(onDismissed) }.apply { value = onDismissed }
            // The key pairs sheetState with entry, so a change of either cancels and relaunches
            // the job; the job receives the two state holders, not the raw lambdas.
            androidx.compose.runtime.LaunchedEffect(sheetState to entry, app.bottomsheet.StateCollectJob(sheetState, entry, shown, dismissed))
            (entry.destination as app.bottomsheet.ContentBackHandler).content.invoke(scope, entry, composer, 0)
        }

        /** A pane bullet: its icon's address, then its title and content as text. */
        @JvmStatic
        fun j(item: bullets.BulletItem, onClick: Function1<*, *>, composer: runtime.Composer, changed: Int) =
            androidx.compose.foundation.layout.Row {
                // Each part is skipped when null, and the icon appears as its URL text rather than
                // as an image.
                item.icon?.let { androidx.compose.material.Text(it.url) }
                item.title?.let { androidx.compose.material.Text(it.text.toString()) }
                item.content?.let { androidx.compose.material.Text(it.text.toString()) }
            }

        /** A connected account's row: its name and last four digits; a click tells onClick its id. */
        @JvmStatic
        fun j(account: K6.ConnectedAccount?, onClick: Function1<Any?, Unit>?, composer: androidx.compose.runtime.Composer, changed: Int) {
            // A null account renders nothing.
            if (account == null) return
            // A click passes only the account's id, and nothing happens when onClick is null.
            androidx.compose.material.TextButton({ onClick?.invoke(account.id) }, androidx.compose.ui.platform.a_2.a(androidx.compose.ui.Modifier as ui.UiModifier, account.id)) {
                // Four middle dots come before the last four digits, so name "Checking" with last4
                // "4242" shows "Checking ····4242".
                androidx.compose.material.Text("${account.name} ····${account.last4}")
            }
        }

        /** A row of a form's text fields, side by side, unless [hidden] holds its identifier; each field as it shows alone. */
        @JvmStatic
        fun a(enabled: Boolean, row: app.form.StateHolder, hidden: Set<*>, lastTextFieldIdentifier: app.form.FieldValue?,
              modifier: androidx.compose.ui.Modifier?, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) {
            // The whole row's identifier is checked first, and a hidden row emits nothing, not
            // even an empty Row.
            if (row.identifier in hidden) return
            // A null modifier falls back to the plain Modifier.
            androidx.compose.foundation.layout.Row(modifier ?: androidx.compose.ui.Modifier) {
                // The hidden set is passed on to every field too, and each field gets a plain
                // Modifier rather than the row's; lastTextFieldIdentifier is not read.
                for (field in row.fields) app.form.SectionFieldContent(enabled, field, androidx.compose.ui.Modifier, hidden)
            }
        }

        /** The content on a button that runs onClick. */
        @JvmStatic
        fun h(content: app.compose.content.ContentComposer, modifier: androidx.compose.ui.Modifier, onClick: () -> Unit,
              composer: androidx.compose.runtime.Composer, changed: Int) =
            androidx.compose.material.TextButton(onClick, modifier) { content.compose(composer, 0) }
    }
}
