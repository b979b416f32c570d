// Stand-in: Compose material's ModalBottomSheetState under another readable rename (material.ModalSheetState is the
// same): whether the sheet shows; show takes effect at once, nothing is animated.
package sheet

import androidx.compose.runtime.mutableStateOf

class SheetStateHolder(visible: Boolean = false) {
    private val visible = mutableStateOf(visible)
    val isVisible: Boolean get() = visible.value

    suspend fun show() {
        visible.value = true
    }
}
