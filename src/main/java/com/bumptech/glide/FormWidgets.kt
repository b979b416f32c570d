package com.bumptech.glide

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import app.form.FormElement
import runtime.ComposeRecorder

/** The project's form widgets, parked under this package by the shrinker. */
object FormWidgets {
    /** A tappable row of an icon (a drawable resource) and a text. */
    @JvmStatic
    fun iconRow(iconRes: Int, text: String, modifier: ui.Modifier, onClick: Function0<*>, composer: ComposeRecorder, changed: Int, defaults: Int) =
        TextButton(onClick = { onClick() }, modifier) {
            Icon(ImageVector("drawable/$iconRes"), null)
            Text(text)
        }

    /** A check mark while checked. */
    @JvmStatic
    fun checkIndicator(checked: Boolean, modifier: ui.Modifier, composer: ComposeRecorder, changed: Int) {
        if (checked) Icon(Icons.Filled.Check, "Checked", modifier)
    }

    /** A form element's row, under its identifier. */
    @JvmStatic
    fun elementRow(element: FormElement, enabled: Boolean, composer: ComposeRecorder, changed: Int) =
        Row(Modifier.testTag(element.identifier ?: "element")) { Text(element.identifier.orEmpty()) }
}
