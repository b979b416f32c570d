/*
 * A contract exposing one nullable identifier for each form element.
 */
package app.form

/** One element of a payment form, by the identifier of the value it collects (null for texts that collect none). */
interface FormElement {
    val identifier: String?
}
