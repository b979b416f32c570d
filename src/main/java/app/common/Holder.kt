package app.common

/** A value a screen's state holds for a while (null once it is used). */
class Holder(val value: Any?)
