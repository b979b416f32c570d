/*
 * Triggers long-press haptic feedback and then sets the shared BooleanRef to true, so code holding
 * the same ref can see this ran.
 */
package app.ui

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class SetFlagCoroutine(
    @JvmField val feedback: HapticFeedback,
    @JvmField val flag: Ref.BooleanRef,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        feedback.performHapticFeedback(HapticFeedbackType.LongPress)
        flag.element = true
    }
}
