package com.google.android.material.textfield

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import compose.emit

/** Composables of the bank-connection panes, parked under a library package name by the shrinker. */
object m {
    /**
     * An image loaded from a URL: an "image" node naming its address; without one, the fallback painter's drawable
     * shows and the error content runs.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun R(url: String?, loader: i9.y_2?, contentDescription: String?, modifier: Modifier, scale: Any?, colorFilter: Any?, fallback: q0.c_2?,
          placeholder: Any?, debug: Boolean, errorContent: Any?, onState: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int) {
        emit("image", "image", modifier, { text = url ?: fallback?.let { "drawable:${it.resourceId}" } })
        if (url == null) (errorContent as Function2<Any?, Any?, Any?>?)?.invoke(composer, 0)
    }

    /** The form's main button, while enabled. */
    @JvmStatic
    fun q(enabled: Boolean, onClick: (() -> Unit)?, composer: Composer, changed: Int) =
        TextButton({ onClick?.invoke() }, Modifier.testTag("primary"), enabled) { Text("Continue") }

    /** The form's divider. */
    @JvmStatic
    fun p(changed: Int, composer: Composer) = emit("divider", "divider")

    /** The form's field, with the field state's error below it. */
    @JvmStatic
    fun m(value: String?, singleLine: Boolean, state: q8.D_2, onValueChange: ((Any?) -> Unit)?, composer: Composer, changed: Int) {
        BasicTextField(value.orEmpty(), { onValueChange?.invoke(it) }, Modifier.testTag("field"), singleLine = singleLine)
        state.e?.let { Text(it, Modifier.testTag("field_error")) }
    }

    /** The form's secondary action. */
    @JvmStatic
    fun l(label: String, onClick: (() -> Unit)?, composer: Composer, changed: Int) =
        TextButton({ onClick?.invoke() }, Modifier.testTag("secondary")) { Text(label) }
}
