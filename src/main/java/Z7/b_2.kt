package Z7

/** Travels in a parcel by its name. */
enum class b_2 { First, Second }
