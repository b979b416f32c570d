package app.link

/** What the wallet keeps between launches; only named as a type so far. */
class LinkStore
