package setup

/** Whether the sheet looks up the host's next-action handlers. */
class HandlerOptions(val lookupEnabled: Boolean)
