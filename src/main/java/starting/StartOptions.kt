package starting

/** The request code an authentication activity is started with. */
class StartOptions(val requestCode: Int)
