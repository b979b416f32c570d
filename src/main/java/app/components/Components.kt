/*
 * Compose building blocks for checkout forms, each laid out in a Column or Row with test tags
 * derived from its arguments.
 */
package app.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.checkout.CheckoutField
import app.compose.block.ComposableBlock

object Components {
    /** A field under its label, telling onChange what is typed; its error below it. */
    @JvmStatic
    fun labeledField(label: String, field: CheckoutField, onChange: (Any?) -> Unit, composer: Composer, changed: Int) = Column {
        Text(label)
        // Each edit passes the new text to onChange; the field's test tag is the label itself.
        BasicTextField(field.value, { onChange(it) }, Modifier.testTag(label))
        // Only a non-null error adds a line, tagged with the label plus "_error", for example
        // "Email_error".
        field.error?.let { Text(it, Modifier.testTag("${label}_error")) }
    }

    /** A row of three buttons, each telling its callback its index. */
    @JvmStatic
    fun callbackGroup(first: (Any?) -> Unit, second: (Any?) -> Unit, third: (Any?) -> Unit, composer: Composer, changed: Int) = Row {
        // Indices 0, 1 and 2 go to first, second and third; they are also the button texts and the
        // tails of the tags, for example "callback_1".
        listOf(first, second, third).forEachIndexed { index, callback ->
            TextButton({ callback(index) }, Modifier.testTag("callback_$index")) { Text("$index") }
        }
    }

    /** Two contents, one over the other. */
    @JvmStatic
    fun contentPair(changed: Int, composer: Composer, first: ComposableBlock, second: ComposableBlock, modifier: Modifier) = Column(modifier) {
        first(composer, 0)
        second(composer, 0)
    }
}
