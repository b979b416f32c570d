package app.link

/** The customer's wallet account; only named as a type so far. */
class LinkAccount
