package i8

/** The embedded form's state as its callback gets it. */
class b_2
