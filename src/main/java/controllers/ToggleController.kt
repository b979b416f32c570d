/*
 * Keeps a switch's checked value in a flow that starts at initial.
 */
package controllers

/** A switch's state. */
class ToggleController(initial: Boolean) {
    val checked = kotlinx.coroutines.flow.MutableStateFlow(initial)
}
