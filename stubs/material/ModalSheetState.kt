// Stand-in: Compose material's ModalBottomSheetState (also N.m1_2): whether the sheet shows. Nothing is drawn, but
// the animation's time is kept: show makes the sheet visible when its animation would end, hide hides it at once and
// returns when its animation would end.
package material

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.delay

class ModalSheetState(visible: Boolean = false) {
    private val visible = mutableStateOf(visible)
    val isVisible: Boolean get() = visible.value

    suspend fun show() {
        delay(ANIMATION_MILLIS)
        visible.value = true
    }

    suspend fun hide() {
        visible.value = false
        delay(ANIMATION_MILLIS)
    }

    private companion object {
        const val ANIMATION_MILLIS = 100L
    }
}
