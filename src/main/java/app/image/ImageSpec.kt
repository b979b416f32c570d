package app.image

/** An image's description (a string resource id or a text) and tint. */
class ImageSpec(val description: Any?, val tint: Any?)
