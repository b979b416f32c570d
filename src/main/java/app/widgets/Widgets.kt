/*
 * Renders a text field chosen by its config, holding its own text state.
 */
package app.widgets

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import textfields.FieldConfig

object Widgets {
    /** A text field of the config's kind that keeps what is typed and tells onChange. */
    @JvmStatic
    fun configField(config: FieldConfig, onChange: (Any?) -> Unit, modifier: Modifier.Companion, composer: Composer, changed: Int) {
        // remember keeps the typed text across recompositions, starting from an empty string. The
        // text is lost when the field leaves the composition.
        val text = remember { mutableStateOf("") }
        // The state is updated before onChange runs, so the field shows the new text whatever the
        // callback does. The test tag carries config.kind.
        BasicTextField(text.value, { text.value = it; onChange(it) }, modifier.testTag("field_${config.kind}"))
    }
}
