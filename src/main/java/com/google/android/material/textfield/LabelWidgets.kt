/*
 * Two text composables that differ only in their test tag, "Label" or "Hint"; composer and changed
 * are not read.
 */
package com.google.android.material.textfield

import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import runtime.ComposeRecorder

/** The project's field labels. */
object LabelWidgets {
    @JvmStatic
    fun label(text: String, composer: ComposeRecorder, changed: Int) = Text(text, Modifier.testTag("Label"))

    @JvmStatic
    fun hint(text: String, composer: ComposeRecorder, changed: Int) = Text(text, Modifier.testTag("Hint"))
}
