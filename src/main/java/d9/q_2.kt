/*
 * Keeps the sheet's value in Compose state, so composables reading it recompose when it changes.
 */
package d9

import N.n1_2
import androidx.compose.runtime.mutableStateOf

/** The state of the modal sheet a screen is shown in: shown or hidden, each change asked of confirmValueChange first. */
class q_2(private val confirmValueChange: (n1_2) -> Boolean) {
    /**
     * Starts Expanded, so isVisible is true until a hide.
     */
    private val value = mutableStateOf(n1_2.Expanded)

    val currentValue: n1_2 get() = value.value

    val isVisible: Boolean get() = currentValue != n1_2.Hidden

    /** Hides the sheet unless confirmValueChange refuses; whether it is hidden now. */
    fun requestHide(): Boolean {
        if (confirmValueChange(n1_2.Hidden)) value.value = n1_2.Hidden
        // Reads the state rather than the callback's answer: a refusal leaves the sheet visible
        // and returns false.
        return !isVisible
    }

    /** Hides the sheet whatever confirmValueChange says, as a screen does once it has its result. */
    suspend fun hide() {
        value.value = n1_2.Hidden
    }
}
