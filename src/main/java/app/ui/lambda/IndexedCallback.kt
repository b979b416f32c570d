package app.ui.lambda

/** Callbacks in one class; kind picks the body. Kind 13: a click on a pane's link text, which the pane leaves to the text itself. */
class IndexedCallback(val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) = Unit
}
