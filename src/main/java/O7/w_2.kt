package O7

/** The interactor of the saved payment methods list. */
interface w_2
