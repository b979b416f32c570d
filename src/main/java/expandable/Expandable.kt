package expandable

import analytics.Analytics
import androidx.lifecycle.ViewModel
import execution.masked
import kotlinx.coroutines.flow.MutableStateFlow

/** A section of a screen that the user expands and collapses; the first expansion is reported once. */
class ExpandableViewModel(val analytics: Analytics) : ViewModel() {
    val state = MutableStateFlow<Any?>(ExpandableState(null, false, false, null))
    var expandEventSent = false
}

data class ExpandableState(val title: String?, val expanded: Boolean, val loading: Boolean, val error: Throwable?) {
    companion object {
        @JvmStatic
        fun copyOf(state: ExpandableState, title: String?, expanded: Boolean, loading: Boolean, error: Throwable?, mask: Int) = ExpandableState(
            masked(mask, 0, state.title, title), masked(mask, 1, state.expanded, expanded),
            masked(mask, 2, state.loading, loading), masked(mask, 3, state.error, error),
        )
    }
}
