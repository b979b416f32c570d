package app.addresselement

/** The address element's state as a screen shows it: its form. */
class AddressElementState(val formState: Any?)

/** The address element's options. */
class AddressOptions
