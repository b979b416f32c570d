/*
 * Holds the top bar's flags and appearance as one immutable value.
 */
package app.dordevik.ui

class TopBarState(val enabled: Boolean, val appearance: Any?, val visible: Boolean, val showBack: Boolean)
