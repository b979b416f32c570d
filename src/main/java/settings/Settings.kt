/*
 * Types that settings code passes around: a marker Binder, an app-resources bundle with its error
 * reporter and logger, and a loader.
 */
package settings

import android.content.Context
import diagnostics.ErrorLogger
import errors.ErrorReporter
import logging.LoggerFactory
import text.CodedStrings

interface Binder

/** The app's resources, with the reporter and logger of their failures; kind 3 is the default. */
class AppResources(val context: Context, val errorReporter: ErrorReporter, val logger: ErrorLogger, val kind: Int)

/**
 * The loader declares no methods. It keeps a supplier, an action, defaults, logging, coded strings
 * and a map of already loaded string keys to string values.
 */
class SettingsLoader(val supplier: Function0<*>, val action: Function1<*, *>, val defaults: Any, val loggerFactory: LoggerFactory,
                     val strings: CodedStrings, val errorReporter: ErrorReporter, val loaded: Map<String, String>)
