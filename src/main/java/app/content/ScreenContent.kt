/*
 * Plain holders for screen text and section headers; no member changes after construction.
 */
package app.content

/** A screen's text content: an optional title and body. */
class ScreenContent(val content: Content) {
    class Content(val title: String?, val body: String?)
}

/** A section: its header. */
class SectionState(val header: Header) {
    class Header(val text: String)
}
