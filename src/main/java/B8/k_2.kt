package B8

/** The source a payment-method loader reads (only passed along). */
interface k_2
