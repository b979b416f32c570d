/*
 * Declares the title a list header supplies, as a read-only property.
 */
package app.form

/** A list's header. */
interface HeaderState {
    val title: String
}
