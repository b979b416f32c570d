/*
 * Small wallet composables that each draw only from their arguments, plus a fixed footer in
 * Footers. The two padding values are plain constants read by callers.
 */
package app.compose.content

import androidx.compose.foundation.layout.Row
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.ui.res.stringResource
import dordevik.bank.BankLinkTrigger
import layout.ButtonScope
import runtime.ComposeRecorder

/** The wallet's small composables (compiled form: the composer and the change flags last). */
object LinkUi {
    @JvmField
    val verticalPadding = 4f

    @JvmField
    val horizontalPadding = 16f

    /** The time left as minutes and seconds, from milliseconds. */
    @JvmStatic
    fun timerLabel(millis: Long, composer: ComposeRecorder, changed: Int) {
        // Rounds up to whole seconds so the label reaches 0:00 only when no time is left. For
        // example, 61001 ms becomes 62 s and shows "1:02", and 1 ms shows "0:01".
        val seconds = (millis + 999) / 1000
        Text(String.format("%d:%02d", seconds / 60, seconds % 60))
    }

    /**
     * A tap runs the trigger's onClick; its label is the button text.
     */
    @JvmStatic
    fun triggerButton(trigger: BankLinkTrigger, composer: ComposeRecorder, changed: Int) = TextButton(onClick = trigger.onClick) { Text(trigger.label) }

    /**
     * The label sits beside a small ">" button that runs the same onClick.
     */
    @JvmStatic
    fun triggerRow(trigger: BankLinkTrigger, composer: ComposeRecorder, changed: Int) = Row {
        Text(trigger.label)
        TextButton(onClick = trigger.onClick) { Text(">") }
    }

    /** What shows while the wallet's content loads. */
    @JvmStatic
    fun placeholder(changed: Int, composer: ComposeRecorder) = CircularProgressIndicator()

    /**
     * stringResource resolves the id against the current composition's resources, so this must run
     * inside a composition.
     */
    @JvmStatic
    fun textResource(resId: Int, composer: ComposeRecorder, changed: Int) = Text(stringResource(resId))

    @JvmStatic
    fun label(text: String, composer: ComposeRecorder, changed: Int) = Text(text)

    /** The wallet button's own label, in the button's row. */
    @JvmStatic
    fun scopedContent(scope: ButtonScope?, composer: ComposeRecorder, changed: Int) = Text("Pay with wallet")
}

object Footers {
    @JvmStatic
    fun footer(changed: Int, composer: ComposeRecorder) = Text("Payments are secured and encrypted")
}
