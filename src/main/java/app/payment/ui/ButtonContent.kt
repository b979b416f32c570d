/*
 * Draws the inside of the primary button for each ButtonState. ButtonContent hands the state to
 * TextFieldContent and tells it whether the button is finished. Once finished, one of the two
 * state contents shows a check mark and calls onFinished: after FINISHED_CHECK_MILLIS when the
 * button is shown, at once when it is not. ButtonLabel is the label, with or without the progress
 * indicator.
 */
package app.payment.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import kotlinx.coroutines.delay

/** What the primary button is doing: waiting for a tap, processing it, or finished. */
internal sealed interface ButtonState

internal data object ButtonIdle : ButtonState

internal data object ButtonProcessing : ButtonState

internal data object ButtonFinished : ButtonState

/** How long the finished button shows its check mark before it reports that it is done. */
internal const val FINISHED_CHECK_MILLIS = 1_500L

/** The primary button's content for [state]: its label, the processing label, or the finished check mark. */
@Composable
internal fun ButtonContent(label: String, state: ButtonState, isActive: Boolean, enabled: Boolean, onFinished: () -> Unit) {
    TextFieldContent(isActive, onFinished, state, label, enabled).Render(state == ButtonFinished)
}

/** The label, dimmed while not enabled, with a progress indicator beside it while processing. */
@Composable
internal fun ButtonLabel(text: String, showProgress: Boolean, enabled: Boolean) {
    Row {
        Text(text, Modifier.alpha(if (enabled) 1f else 0.5f))
        if (showProgress) {
            CircularProgressIndicator()
        }
    }
}

/** Finished while the button is shown: the check mark, and [onFinished] once it has been seen. */
@Composable
internal fun ActiveStateContent(onFinished: () -> Unit) {
    Icon(Icons.Filled.Check, contentDescription = null)
    // LaunchedEffect(Unit) starts once when this content enters composition, and recomposition
    // does not restart it. If the content leaves within 1 500 ms, the delay is cancelled and
    // onFinished is never called.
    LaunchedEffect(Unit) {
        delay(FINISHED_CHECK_MILLIS)
        onFinished()
    }
}

/** Finished while the button is not shown: the check mark, and [onFinished] at once. */
@Composable
internal fun InactiveStateContent(onFinished: () -> Unit) {
    Icon(Icons.Filled.Check, contentDescription = null)
    // Also keyed on Unit, so onFinished runs once per entry into composition, not once per
    // recomposition.
    LaunchedEffect(Unit) { onFinished() }
}
