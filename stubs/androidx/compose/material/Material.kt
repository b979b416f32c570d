// Stand-in for Compose material: Text ("text" node), TextButton ("button" node, clickable while enabled),
// CircularProgressIndicator ("progress"), Icon ("image"), the button and text-field defaults (colours, inert) and
// the text-field decoration box, which shows the placeholder while the value is empty.
package androidx.compose.material

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.VisualTransformation
import compose.emit

@RequiresOptIn
annotation class ExperimentalMaterialApi

@Composable
fun Text(text: String, modifier: Modifier = Modifier) = emit("text", "text", modifier, { this.text = text })

@Composable
fun TextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape? = null,
    border: BorderStroke? = null,
    colors: ButtonColors? = null,
    content: @Composable RowScope.() -> Unit,
) = emit("button", content.javaClass, modifier, {
    this.enabled = enabled
    onClickAction = onClick
}) { RowScopeInstance.content() }

@Composable
fun CircularProgressIndicator(modifier: Modifier = Modifier) = emit("progress", "progress", modifier)

@Composable
fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier) =
    emit("image", "image", modifier, { text = contentDescription ?: imageVector.name })

class ButtonColors internal constructor(val backgroundColor: Color, val disabledBackgroundColor: Color)

object ButtonDefaults {
    // Not composable and with no defaults; Compose's buttonColors is composable with a default for
    // every colour.
    fun buttonColors(backgroundColor: Color, disabledBackgroundColor: Color) = ButtonColors(backgroundColor, disabledBackgroundColor)
}

class TextFieldColors internal constructor(private val colors: List<Color>)

object TextFieldDefaults {
    /**
     * Not composable and every colour required, unlike Compose's, which gives defaults.
     */
    fun textFieldColors(
        textColor: Color,
        backgroundColor: Color,
        cursorColor: Color,
        focusedIndicatorColor: Color,
        unfocusedIndicatorColor: Color,
        disabledIndicatorColor: Color,
        placeholderColor: Color,
        disabledPlaceholderColor: Color,
    ) = TextFieldColors(
        listOf(textColor, backgroundColor, cursorColor, focusedIndicatorColor, unfocusedIndicatorColor, disabledIndicatorColor,
            placeholderColor, disabledPlaceholderColor)
    )

    @ExperimentalMaterialApi
    @Composable
    fun TextFieldDecorationBox(
        value: String,
        innerTextField: @Composable () -> Unit,
        enabled: Boolean,
        singleLine: Boolean,
        visualTransformation: VisualTransformation,
        interactionSource: MutableInteractionSource,
        placeholder: @Composable (() -> Unit)? = null,
        colors: TextFieldColors,
        contentPadding: PaddingValues,
    ) {
        // The raw value decides; Compose tests the text after visualTransformation and lays out,
        // pads and colours the placeholder, all skipped here.
        if (value.isEmpty()) placeholder?.invoke()
        innerTextField()
    }
}
