/*
 * A one-method contract: every call to get returns a non-null value.
 */
package providers

/** Gives a value each time it is asked. */
interface ValueProvider {
    fun get(): Any
}
