package com.google.crypto.tink.shaded.protobuf

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import strings.ResolvableString

/** Composable helpers of the project, parked under a library package name by the shrinker. */
object g_2 {
    /** The text of [string] in the composition's context. */
    @JvmStatic
    fun I(string: ResolvableString, composer: Composer): String = app.form.resolve(string)

    /** A form section's title, dimmed while disabled; its focused colour is not drawn. */
    @JvmStatic
    fun m(text: String, modifier: Modifier?, enabled: Boolean, focused: Boolean, composer: Composer, changed: Int, defaults: Int) =
        Text(text, (modifier ?: Modifier).alpha(if (enabled) 1f else 0.5f))

    /** [content], shown only while [visible]. */
    @JvmStatic
    fun j(visible: Boolean, content: Function2<Any?, Any?, Any?>, composer: Composer, changed: Int) {
        if (visible) content(composer, 0)
    }
}
