package app.payments

/** A hashed payment intent handed to the sheet: Base64 of "clientSecret:merchantName" (SwitchSupplier 25). */
class HashedValueArgs(val hashedValue: String)
