package logging

/** Makes loggers; kind 0 is the default one. */
class LoggerFactory(val kind: Int)
