package app.ui.lambda

/** The keys of the annotations in a screen's marked-up texts. */
enum class AnnotationKey(val key: String) { URL("url"), BOLD("bold"), TEXT_STYLE("textStyle") }
