package restoring

/** Restores a saved selection; failures go to its logger. */
class SelectionRestorer(val logger: diagnostics.ErrorLogger)
