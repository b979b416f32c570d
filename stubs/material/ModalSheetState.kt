// Stand-in: Compose material's ModalBottomSheetState (also N.m1_2): whether the sheet shows; show and hide take
// effect at once, nothing is animated.
package material

import androidx.compose.runtime.mutableStateOf

class ModalSheetState(visible: Boolean = false) {
    private val visible = mutableStateOf(visible)
    val isVisible: Boolean get() = visible.value

    suspend fun show() {
        visible.value = true
    }

    suspend fun hide() {
        visible.value = false
    }
}
