/*
 * A single-method lookup that turns input text into a result of any type.
 */
package app.lookup

/** Looks up what the form's input stands for: a model, or a list of items. */
fun interface InputLookup {
    fun invoke(input: String): Any?
}
