package app.tracker

import app.activity.HostContext
import app.payment.TrackerOwner

/** Collects the activities created, for a host whose context may be gone. */
class ActivityListOwner(val context: HostContext?) : TrackerOwner
