package status

/** The state of a pane's action. */
open class Status

/** The action is under way. */
class BusyStatus : Status()
