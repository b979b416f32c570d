/*
 * Plain carriers with no behavior: FirstBox groups a context, a factory and a clock, while
 * ResultBox and EventRecord each hold a FirstBox beside either a SecondBox or a key and a
 * timestamp.
 */
package app.records

import android.content.Context
import app.requests.FactoryLike

/** A context with its factory and the clock that stamps its events. */
class FirstBox(val context: Context, val factory: FactoryLike, val clock: () -> Long)

class SecondBox

/** A FirstBox paired with a SecondBox; events are recorded against the first. */
class ResultBox(val target: FirstBox, val second: SecondBox)

interface EventSource {
    val key: String
}

class EventRecord(val target: FirstBox, val key: String, val timestamp: Long)
