package panes

import model.Bullet

class PaneBody(val heading: String, val subheading: String?, val bullets: List<Bullet>)

class PaneFooter(val label: String, val details: String?)

/** A bullet pane: its body and its footer. */
class PaneState(val body: PaneBody, val footer: PaneFooter)
