package payment.model

/** Travels in a parcel by its name. */
enum class z1_2 { First, Second }
