package payment.parcel

/** The parcelled data a form is given. */
interface ParcelData

/** The state of a list section's selection; nothing in the tree reads it. */
interface SelectionState
