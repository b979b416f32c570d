package app.checkout

/** Whether an option of a sheet can be chosen. */
enum class Availability { AVAILABLE, DISABLED }
