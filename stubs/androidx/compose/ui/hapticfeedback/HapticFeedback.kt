// Stand-in for Compose UI's haptic feedback: the platform's feedback of a kind (LongPress, TextHandleMove).
package androidx.compose.ui.hapticfeedback

enum class HapticFeedbackType { LongPress, TextHandleMove }

fun interface HapticFeedback {
    fun performHapticFeedback(hapticFeedbackType: HapticFeedbackType)
}
