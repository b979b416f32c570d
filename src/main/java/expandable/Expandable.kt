/*
 * Holds an expandable section's state in a flow, and builds copies of that state under a defaults
 * mask.
 */
package expandable

import analytics.Analytics
import androidx.lifecycle.ViewModel
import execution.masked
import kotlinx.coroutines.flow.MutableStateFlow

/** A section of a screen that the user expands and collapses; the first expansion is reported once. */
class ExpandableViewModel(val analytics: Analytics) : ViewModel() {
    /**
     * Starts collapsed and not loading, with no title and no error.
     */
    val state = MutableStateFlow<Any?>(ExpandableState(null, false, false, null))
    /**
     * Once true, it marks the first expansion as already reported.
     */
    var expandEventSent = false
}

/**
 * An expandable section's state. The copy masks CallbackDispatcher gives (1791, 3967) address twelve positions: the
 * title is at 0, loading at 7, expanded at 8 and the error at 11; a set bit keeps the position's value.
 */
data class ExpandableState(val title: String?, val expanded: Boolean, val loading: Boolean, val error: Throwable?) {
    companion object {
        /**
         * For example, mask 256 has only bit 8 set, so the copy keeps expanded from the state and
         * takes title, loading and error from the arguments.
         */
        @JvmStatic
        fun copyOf(state: ExpandableState, title: String?, expanded: Boolean, loading: Boolean, error: Throwable?, mask: Int) = ExpandableState(
            masked(mask, 0, state.title, title), masked(mask, 8, state.expanded, expanded),
            masked(mask, 7, state.loading, loading), masked(mask, 11, state.error, error),
        )
    }
}
