package app.settings

/** A feature's setting and its value. */
class FeatureState(val value: Any?)
