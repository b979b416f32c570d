package q7

/** Travels in a parcel by its name. */
enum class B_2 { First, Second }
