// Stand-in: the compiled form of remember { FocusRequester() } once the slot was found empty: it makes the handle
// and keeps it in that slot.
package factories

import androidx.compose.ui.focus.FocusRequester

object HandleFactory {
    @JvmStatic
    fun create(composer: runtime.Composer): FocusRequester = FocusRequester().also { composer.updateRememberedValue(it) }
}
