/*
 * Holds one shared error logger, created when Loggers is first used.
 */
package logging

import diagnostics.ErrorLogger

object Loggers {
    @JvmField
    val instance = ErrorLogger()
}
