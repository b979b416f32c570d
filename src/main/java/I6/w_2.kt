package I6

/** A text in HTML markup. */
class w_2(html: String) : app.dordevik.screens.TextResource(html)
