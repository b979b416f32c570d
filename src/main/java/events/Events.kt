/*
 * Declares the analytics and sink types, and EventReporter, which holds the sheet config,
 * snapshot, analytics and sink.
 */
package events

import javax.inject.Provider
import paymentsheet.PaymentSheetConfig
import snapshots.Snapshot

interface Analytics

interface EventSink

/**
 * A Provider whose value type is left open.
 */
interface EventSinkProvider : Provider<Any?>

/** Reports the payment sheet's events to the analytics through the sink. */
class EventReporter(val config: PaymentSheetConfig, val snapshot: Snapshot, val analytics: Analytics, val sink: EventSink)
