package app.sheet

import android.view.View
import flows.FlowOps
import runtime.CompositionHost
import runtime.RuntimeLambdas

suspend fun TagResetCoroutine(tagOwner: CompositionHost, view: View) {
    try {
        // The cleanup below runs whether collection completes, throws or is cancelled.
        FlowOps.collectWith(tagOwner.stateFlow, RuntimeLambdas(2, null))
    } finally {
        // Drop the tag only if this owner is still the one attached to the view.
        val current = ViewTags.getOwner(view)
        if (current === tagOwner) view.setTag(2131296348, null)
    }
}
