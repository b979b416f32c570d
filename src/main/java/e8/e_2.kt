package e8

/** The saved payment methods' event reporter (only passed along). */
interface e_2
