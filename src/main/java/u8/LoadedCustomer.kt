package u8

/** A customer as the sheet loaded it: its saved payment methods. */
class LoadedCustomer(@JvmField val paymentMethods: List<Any?>)
