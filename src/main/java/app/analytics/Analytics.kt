package app.analytics

import android.content.Context

/** Sends analytics requests. */
interface AnalyticsRequestExecutor

/** Keeps analytics requests not yet sent, in the app's private preferences (SwitchSupplier 2). */
class AnalyticsRequestV2Storage(val context: Context)
