/*
 * A fun interface whose nullable result callers must check.
 */
package app.resolve

import app.details.InputDetails

/** Resolves the details of the form's input. */
fun interface DetailsResolver {
    fun invoke(input: String): InputDetails?
}
