package app.payment

/** Whoever an ActivityTracker tracks activities for; it unregisters the tracker from the owner's application. */
interface TrackerOwner
