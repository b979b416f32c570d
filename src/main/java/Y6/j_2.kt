package Y6

/** How a new payment method is confirmed (only passed along). */
class j_2
