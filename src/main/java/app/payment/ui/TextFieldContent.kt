/*
 * Renders one of three pieces of content from the same class, chosen by an integer mode that each
 * public constructor fixes. Modes 0 and 1 draw a button's inner content, and mode 2 draws a
 * single-line text field decoration. The shared fields are stored untyped: `fieldValue` holds
 * either a `ButtonState` or a placeholder string, and `action` holds either a completion callback
 * or `OtpElementColors`. `Render` casts them back according to the mode. The meaning of `Render`'s
 * argument also depends on the mode, so a caller must pass the type that mode expects or the cast
 * throws a `ClassCastException`.
 */
package app.payment.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.form.OtpElementColors
import app.theme.appColors

// One class for three content variants; the constructor used decides which one Render draws.
internal class TextFieldContent private constructor(
    val mode: Int,
    val label: String,
    val fieldValue: Any,
    val isActive: Boolean,
    val enabled: Boolean,
    val action: Any
) {
    /**
     * This constructor and the one for mode 0 take the same types, and only their parameter order
     * tells them apart.
     */
    constructor(label: String, state: ButtonState, isActive: Boolean, enabled: Boolean, onFinished: () -> Unit) :
        this(1, label, state, isActive, enabled, onFinished)

    constructor(isActive: Boolean, colors: OtpElementColors, label: String, enabled: Boolean, placeholder: String) :
        this(2, label, placeholder, isActive, enabled, colors)

    constructor(isActive: Boolean, onFinished: () -> Unit, state: ButtonState, label: String, enabled: Boolean) :
        this(0, label, state, isActive, enabled, onFinished)

    /**
     * For mode 0 the argument must be a `Boolean` finished flag, mode 1 ignores it, and any other
     * mode (only 2 through these constructors) needs the composable that draws the inner text
     * field.
     */
    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun Render(argument: Any?) {
        when (mode) {
            0 -> {
                val finished = argument as Boolean
                Box(modifier = Modifier.fillMaxSize().padding(horizontal = 8.dp)) {
                    // When finished, the stored callback is handed to the active or inactive
                    // content according to `isActive`; the label path below is used only before
                    // that.
                    if (finished) {
                        val onFinished = action as () -> Unit
                        if (isActive) {
                            ActiveStateContent(onFinished)
                        } else {
                            InactiveStateContent(onFinished)
                        }
                    } else {
                        // A `ButtonIdle` state shows the caller's label; any other state shows the
                        // fixed string resource, and the second `ButtonLabel` argument becomes
                        // true.
                        val isIdle = (fieldValue as ButtonState) is ButtonIdle
                        val text = if (isIdle) label else stringResource(2131821163)
                        ButtonLabel(text, !isIdle, enabled)
                    }
                }
            }
            // Mode 1 forwards every stored field to `ButtonContent` without using the argument.
            1 -> ButtonContent(label, fieldValue as ButtonState, isActive, enabled, action as () -> Unit)
            else -> {
                val innerTextField = argument as @Composable () -> Unit
                // The interaction source is remembered so the same instance survives
                // recompositions of this decoration box.
                val interactionSource = remember { MutableInteractionSource() }
                val colors = action as OtpElementColors
                val placeholder = fieldValue as String
                // `label` is passed as the field's current value, and the placeholder is shown
                // only while `isActive` is false.
                TextFieldDefaults.TextFieldDecorationBox(
                    value = label,
                    innerTextField = innerTextField,
                    enabled = enabled,
                    singleLine = true,
                    visualTransformation = VisualTransformation.None,
                    interactionSource = interactionSource,
                    placeholder = {
                        if (!isActive) {
                            Text(text = placeholder)
                        }
                    },
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = appColors().textColor,
                        backgroundColor = Color((if (isActive) colors.selectedBackground else colors.background).toULong()),
                        cursorColor = appColors().cursorColor,
                        focusedIndicatorColor = Color(colors.background.toULong()),
                        unfocusedIndicatorColor = Color(colors.background.toULong()),
                        disabledIndicatorColor = Color(colors.background.toULong()),
                        placeholderColor = Color(colors.placeholder.toULong()),
                        disabledPlaceholderColor = Color(colors.placeholder.toULong())
                    ),
                    contentPadding = PaddingValues()
                )
            }
        }
    }
}
