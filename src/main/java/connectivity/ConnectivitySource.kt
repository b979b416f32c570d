package connectivity

/** What tells whether the device is online (only passed along; may be null). */
interface ConnectivitySource
