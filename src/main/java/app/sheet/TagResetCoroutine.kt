package app.sheet

import android.view.View
import runtime.CompositionHost
import runtime.RuntimeLambdas
import kotlinx.coroutines.flow.first

suspend fun TagResetCoroutine(tagOwner: CompositionHost, view: View) {
    try {
        // The cleanup below runs whether collection completes, throws or is cancelled.
        tagOwner.stateFlow.first(RuntimeLambdas(2, null))
    } finally {
        // Drop the tag only if this owner is still the one attached to the view.
        val current = ViewTags.getOwner(view)
        if (current === tagOwner) view.setTag(2131296348, null)
    }
}
