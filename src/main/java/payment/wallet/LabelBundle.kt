/*
 * hasError is volatile, so a write to it is seen by other threads. pending can be swapped
 * atomically through its AtomicReference.
 */
package payment.wallet

import java.util.concurrent.atomic.AtomicReference

/** The host module's state across a sheet update: whether the last one failed and the update still pending. */
class LabelBundle {
    @Volatile
    var hasError = false
    val pending = AtomicReference<Any?>()
}
