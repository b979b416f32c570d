package app.links

/** A link: the address it opens. */
data class LinkSpec(val url: String)
