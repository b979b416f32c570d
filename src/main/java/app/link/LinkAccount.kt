package app.link

/** The customer's wallet account: one thing with link.LinkAccount. */
typealias LinkAccount = link.LinkAccount
