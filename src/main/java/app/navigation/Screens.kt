/*
 * Screens expose their state as a flow. Entry and detail screens are marker subtypes, and closing
 * a screen's container goes through a one-method callback.
 */
package app.navigation

import kotlinx.coroutines.flow.Flow

/** A screen of a flow and the flow of its options. */
interface Screen {
    fun state(): Flow<Any?>
}

/** The screen a flow starts on. */
interface EntryScreen : Screen

/** A screen that shows one item in detail. */
interface DetailScreen : Screen

/** Closes what a screen was shown in. */
fun interface DismissHandler {
    fun dismiss()
}
