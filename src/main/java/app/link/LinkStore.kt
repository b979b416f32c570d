package app.link

/** What the wallet keeps between launches: one thing with link.LinkStore. */
typealias LinkStore = link.LinkStore
