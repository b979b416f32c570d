package app.model

/** Travels in a parcel by its name. */
enum class MethodType { Card, BankAccount }
