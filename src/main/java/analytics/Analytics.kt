/*
 * Defines analytics events and a sink that records every tracked event with its parameters in an
 * in-memory list, in call order. An event pairs a name with optional metadata. EXPANDED is a
 * shared instance with no metadata. The four-argument metadata constructor ignores its mask and
 * always builds all-null metadata.
 */
package analytics

enum class AnalyticsEventName { EXPANDED, ACCOUNTS_SELECTED }

data class AnalyticsMetadata(val pane: String?, val accountIds: List<String>?, val reason: String?) {
    /** The callers' shape: the fields the mask leaves out come as null. */
    constructor(pane: Nothing?, accountIds: Nothing?, reason: Nothing?, mask: Int) : this(null, null, null)
}

data class AnalyticsEvent(val name: AnalyticsEventName, val metadata: AnalyticsMetadata?) {
    companion object {
        @JvmField
        val EXPANDED = AnalyticsEvent(AnalyticsEventName.EXPANDED, null)
    }
}

/** Where a screen's analytics events go: kept in the order they were sent, with their parameters. */
class Analytics {
    val sent = ArrayList<Pair<AnalyticsEvent, Map<String, Any?>?>>()

    fun track(event: AnalyticsEvent, params: Map<String, Any?>?) {
        sent.add(event to params)
    }
}
