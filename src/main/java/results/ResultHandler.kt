/*
 * Holds the scheduler, binder, error reporter and dispatcher that a result handler works with.
 */
package results

import dispatch.Dispatcher
import errors.ErrorReporter
import scheduling.Scheduler
import settings.Binder

class ResultHandler(val scheduler: Scheduler, val binder: Binder, val errorReporter: ErrorReporter, val dispatcher: Dispatcher)
