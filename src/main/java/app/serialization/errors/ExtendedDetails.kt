/*
 * Holds one replaceable Job reference, which starts as null.
 */
package app.serialization.errors

import kotlinx.coroutines.Job

/** A search's details: the search running for the latest query. */
class ExtendedDetails {
    var searchJob: Job? = null
}
