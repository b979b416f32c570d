/*
 * Draws the primary button as a full-width `TextButton` shaped by `buttonStyle` and coloured by
 * `theme` and `containerColor`. The label, progress and finished content inside it come from the
 * mode-1 variant of `TextFieldContent`, which receives the text, button state, active flag,
 * label-enabled flag and completion action.
 */
package app.payment.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.paymentsheet.PrimaryButtonColors

internal class PrimaryButtonContent(
    val modifier: Modifier,
    val onClick: () -> Unit,
    val buttonStyle: PrimaryButtonShape,
    val enabled: Boolean,
    val theme: PrimaryButtonColors,
    val containerColor: Color,
    val text: String,
    val fieldValue: ButtonState,
    val isActive: Boolean,
    val labelEnabled: Boolean,
    val action: () -> Unit
) {
    @Composable
    fun Render() {
        // The outer box takes the caller's modifier and centres the button, while the button
        // itself also fills the width.
        Box(
            modifier = modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // Height, corner radius and border width are plain numbers in `buttonStyle`, converted
            // to dp here; the border colour is built from the packed value in `theme.border`.
            TextButton(
                onClick = onClick,
                modifier = Modifier
                    .testTag("PRIMARY_BUTTON_TEST_TAG")
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = buttonStyle.height.dp),
                enabled = enabled,
                shape = RoundedCornerShape(buttonStyle.cornerRadius.dp),
                border = BorderStroke(buttonStyle.borderStrokeWidth.dp, Color(theme.border)),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = containerColor,
                    disabledBackgroundColor = containerColor
                )
            ) {
                // These arguments match the five-parameter constructor that sets mode 1, and the
                // row scope passed as the argument is not read by that mode.
                TextFieldContent(text, fieldValue, isActive, labelEnabled, action).Render(this)
            }
        }
    }
}
