package i9

/** The image loader of the bank-connection screens. */
class y_2
