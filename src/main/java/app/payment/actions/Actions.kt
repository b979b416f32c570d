/*
 * Passes a screen's input on: option choices go to an ActionDispatcher and open requests go to an
 * EventHandler. Each is a one-method interface, so a lambda can serve.
 */
package app.payment.actions

/** The action of choosing the option with [value]. */
data class OptionSelected(val value: String)

/** The event of asking for the options to be opened. */
data object OpenRequested

/** Takes the option actions of a screen. */
fun interface ActionDispatcher {
    fun dispatch(action: OptionSelected)
}

/** Takes the events of a screen. */
fun interface EventHandler {
    fun handle(event: OpenRequested)
}
