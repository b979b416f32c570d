package app.combine

import kotlinx.coroutines.flow.Flow

/** A section's error (the first field error) and its fields' hidden identifiers. */
class CombinedFlows(val error: Flow<Any?>, val hiddenIdentifiers: Flow<List<Any>>)
