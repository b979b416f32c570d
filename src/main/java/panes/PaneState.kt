/*
 * Groups a bullet pane's texts: a body with a heading, an optional subheading and bullets, and a
 * footer whose click does nothing unless one is given.
 */
package panes

import model.Bullet

class PaneBody(val heading: String, val subheading: String?, val bullets: List<Bullet>)

/** A pane's footer: its button's label, what the button does, and the details under it. */
class PaneFooter(val label: String, val details: String?, val onClick: () -> Unit = {})

/** A bullet pane: its body and its footer. */
class PaneState(val body: PaneBody, val footer: PaneFooter)
