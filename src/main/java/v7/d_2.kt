package v7

/** A value kept as given (the email of a billing address). */
data class d_2(val value: String)
