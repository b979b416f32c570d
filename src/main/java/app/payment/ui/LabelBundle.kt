/*
 * Acts as a composable lambda of composer and changed flags that emits the secondary button's
 * label from a string resource and returns Unit.
 */
package app.payment.ui

import androidx.compose.runtime.Composer
import app.util.stringResourceOf

/** The secondary button's content: its label, from the string resources. */
object LabelBundle : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        composer as Composer
        compose.emit("text", this, setup = { text = stringResourceOf(2131821097) })
        return Unit
    }
}
