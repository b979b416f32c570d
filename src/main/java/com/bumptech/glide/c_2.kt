/*
 * Composables for a one-time-code input made of per-digit text fields, plus an item list and an
 * optional text. o lays out one bordered box per digit of the controller and passes a remembered
 * focused-index state to each OtpDigitBox; that index decides which box gets the selected border
 * colour. p is a digit text field: it hands typed text to the controller and moves focus forward
 * once per digit the controller reports taken. The focus manager is read once in o and passed
 * down, so every box moves focus through the same controller.
 */
package com.bumptech.glide

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.form.OtpElementColors
import app.form.OtpField
import app.form.OtpDigitBox
import app.payment.ui.TextFieldContent
import focus.FocusController
import focus.FocusTarget
import runtime.ValueHolder
import shape.ShapeStyle
import ui.UiModifier

/** The project's composables. */
object c_2 {
    /**
     * The one-time-code element: a row of digit boxes, one per digit of [field]'s controller. The focused box is kept
     * in an int state (-1 for none) that gives it the selected colours; [focusRequester] focuses the first box.
     */
    @JvmStatic
    fun o(
        enabled: Boolean,
        field: OtpField,
        modifier: UiModifier,
        shape: ShapeStyle,
        textStyle: text.TextStyle,
        boxWidth: Float,
        boxHeight: Float,
        placeholder: String,
        colors: OtpElementColors,
        spacing: Float,
        focusRequester: FocusTarget,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        // The ambient focus manager is read once and cast here, and must be a FocusController;
        // every digit box then shares it.
        val focusManager = LocalFocusManager.current as FocusController
        // -1 means no box is focused, so no box starts selected; the index survives recomposition
        // but resets if o leaves the composition.
        val focusedIndex = remember { mutableIntStateOf(-1) }
        Row(modifier) {
            // There is one box per entry of digitValues, so a six-entry controller gives boxes
            // with indices 0 to 5.
            for (index in field.controller.digitValues.indices) {
                // Only the box whose index equals the stored index is selected; while the index is
                // -1, none is.
                val selected = focusedIndex.intValue == index
                // Selected boxes take selectedBorder and all others take unselectedBorder,
                // converted to an unsigned long for the Color constructor.
                val border = Color((if (selected) colors.selectedBorder else colors.unselectedBorder).toULong())
                // spacing pads both sides of every box, so with spacing 4 neighbouring boxes sit 8
                // dp apart; boxWidth and boxHeight are minimums, not fixed sizes.
                Box(Modifier.padding(horizontal = spacing.dp).defaultMinSize(boxWidth.dp, boxHeight.dp).border(1.dp, border, shape)) {
                    // Every box gets the same focusRequester and the same focused-index state,
                    // passed as a ValueHolder.
                    OtpDigitBox(field, index, enabled, focusManager, focusRequester, textStyle, selected, colors, placeholder,
                        focusedIndex as ValueHolder).invoke(currentComposer, 0)
                }
            }
        }
    }

    /**
     * One digit box: a text field holding [digit]. Typing fills the controller from box [index] on and moves the focus
     * one box on per digit taken. The decoration shows [placeholder] while the box is empty and not selected.
     */
    @JvmStatic
    fun p(
        digit: String,
        enabled: Boolean,
        textStyle: text.TextStyle,
        field: OtpField,
        index: Int,
        focusManager: FocusController,
        modifier: UiModifier,
        selected: Boolean,
        colors: OtpElementColors,
        placeholder: String,
        composer: Composer,
        changed: Int,
    ) {
        // The field always shows digit, so typed text stays visible only if the controller's
        // change produces a new digit. onValueChanged's result is how many times focus moves Next:
        // if it returns 3 after "123" lands in box 2, focus moves three boxes on. A result of zero
        // or less moves nothing.
        BasicTextField(
            value = digit,
            onValueChange = { text ->
                repeat(field.controller.onValueChanged(index, text)) { focusManager.moveFocus(FocusDirection.Next) }
            },
            modifier = modifier,
            enabled = enabled,
            textStyle = textStyle as TextStyle,
            singleLine = true,
            decorationBox = { innerTextField ->
                TextFieldContent(selected, colors, digit, enabled, placeholder).Render(innerTextField)
            },
        )
    }

    /** The address form: the items the element offers, one text each. */
    @JvmStatic
    fun f(empty: kotlinx.coroutines.flow.StateFlow<*>, formState: Any?, items: kotlinx.coroutines.flow.StateFlow<*>, options: app.addresselement.AddressOptions,
          modifier: Any?, composer: androidx.compose.runtime.Composer, changed: Int) =
        androidx.compose.foundation.layout.Column(androidx.compose.ui.Modifier) {
            (items.value as List<*>).forEach { androidx.compose.material.Text(it.toString()) }
        }

    /** A pane's description text; no text, nothing shows. */
    @JvmStatic
    fun i(text: String?, modifier: Modifier, center: Boolean, composer: Composer, changed: Int, defaults: Int) {
        // A null text emits nothing; center is never read, even when there is text.
        if (text != null) androidx.compose.material.Text(text, modifier)
    }
}
