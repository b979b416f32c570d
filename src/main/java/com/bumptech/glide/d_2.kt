package com.bumptech.glide

/**
 * Told once when the emoji data has loaded or failed to load (parked under a library package name by the shrinker,
 * which also left some of the project's composables here).
 */
abstract class d_2 {
    abstract fun onLoaded(data: Any)

    abstract fun onFailed(error: Throwable?)

    companion object {
        /** A row of a form's text fields, side by side, unless [hidden] holds its identifier; each field as it shows alone. */
        @JvmStatic
        fun a(enabled: Boolean, row: app.form.StateHolder, hidden: Set<*>, lastTextFieldIdentifier: app.form.FieldValue?,
              modifier: androidx.compose.ui.Modifier?, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) {
            if (row.identifier in hidden) return
            androidx.compose.foundation.layout.Row(modifier ?: androidx.compose.ui.Modifier) {
                for (field in row.fields) app.form.SectionFieldContent(enabled, field, androidx.compose.ui.Modifier, hidden)
            }
        }
    }
}
