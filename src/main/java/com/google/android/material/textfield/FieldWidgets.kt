/*
 * Composable rows for labelled inputs, field displays and options, each tagged with its label for
 * tests.
 */
package com.google.android.material.textfield

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import fields.FieldState
import inputs.InputState
import options.OptionModel
import runtime.ComposeRecorder

/** The project's field rows. */
object FieldWidgets {
    /** A labelled input whose changes go to the state's callback. */
    @JvmStatic
    fun inputRow(state: InputState, composer: ComposeRecorder, changed: Int) = Row {
        Text(state.label)
        // The field shows state.value and sends edits to state.onValueChange, so it changes only
        // when the state supplies a new value.
        BasicTextField(state.value, state.onValueChange, Modifier.testTag(state.label))
    }

    /** A field's label and value, and its error when it has one; greyed out unless enabled. */
    @JvmStatic
    fun fieldRow(enabled: Boolean, state: FieldState, composer: ComposeRecorder, changed: Int) = Row(Modifier.testTag(state.label)) {
        Text(state.label)
        // The value sits in a button whose click does nothing, so enabled affects only how the
        // value is shown.
        TextButton(onClick = {}, enabled = enabled) { Text(state.value) }
        // A null error adds nothing to the row.
        state.error?.let { Text(it) }
    }

    /**
     * Labels double as test tags, so two options with the same label share a tag.
     */
    @JvmStatic
    fun optionRow(enabled: Boolean, option: OptionModel, composer: ComposeRecorder, changed: Int) =
        TextButton(onClick = {}, Modifier.testTag(option.label), enabled = enabled) { Text(option.label) }
}
