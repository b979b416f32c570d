package app.paymentsheet

/** Travels in a parcel by its name. */
enum class NetworkChoice { Allowed, Preferred }
