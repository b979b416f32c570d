/*
 * Three holders for a response's outcome; each field may be null.
 */
package results

/** A response's outcome as its handler gets it: the body's content, a value, or an error. */
data class DataResult(val content: Any?)

data class ValueResult(val value: Any?)

data class ErrorResult(val error: Throwable?)
