/*
 * Robolectric tests of activity lifecycle tracking and payment-result delivery. Two tests register
 * an ActivityTracker on the application, create and destroy activities, and check what the tracker
 * writes into a Ref: one activity in mode 0, a list in other modes. The third test feeds Canceled,
 * Failed and Completed results to a PaymentResultHandler and reads the error map or ResultState it
 * leaves in the ContextHolder, including how a timeout flag is consumed.
 */
package app.activity

import android.app.Activity
import app.paymentsheet.Canceled
import app.paymentsheet.Completed
import app.paymentsheet.Failed
import app.payment.ResultState
import app.tracker.ActivityListOwner
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ActivityResultsTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Each created activity fires onActivityCreated on the callbacks registered with the
     * application, which is how the trackers see it.
     */
    private fun create() = Robolectric.buildActivity(Activity::class.java).create()

    @Test
    fun modeZeroKeepsTheLastActivityCreatedUntilADestroyUnregistersIt() {
        val host = HostContext(null)
        val last = Ref.ObjectRef<Any?>()
        app.registerActivityLifecycleCallbacks(ActivityTracker(last, SingleActivityOwner(host), 0))
        val first = create()
        // The host is pointed at the first activity only once that activity exists, so the first
        // activity is the one destroyed below.
        host.activity = first.get()
        assertSame(first.get(), last.element)
        val second = create()
        assertSame(second.get(), last.element)
        first.destroy()
        assertNull(last.element)
        // A creation after the destroy leaves the Ref null, which shows that the tracker is no
        // longer registered.
        create()
        assertNull(last.element)
    }

    @Test
    fun otherModesCollectTheActivitiesAndADestroyEmptiesTheListButStaysRegisteredWithoutAContext() {
        val list = Ref.ObjectRef<Any?>().apply { element = ArrayList<Any?>() }
        app.registerActivityLifecycleCallbacks(ActivityTracker(list, ActivityListOwner(null), 1))
        val first = create()
        val second = create()
        assertEquals(listOf(first.get(), second.get()), list.element)
        second.destroy()
        // Destroying one of two activities empties the whole list rather than removing just that
        // one.
        assertEquals(emptyList<Any?>(), list.element)
        val third = create()
        assertEquals(listOf(third.get()), list.element)
    }

    @Test
    fun eachPaymentResultReachesTheHostStateAndATimeoutWinsOnce() {
        val activity = create().get()
        val holder = ContextHolder(HostContext(activity)).apply {
            pendingResult = "pending"
            pendingDetails = "details"
        }
        val handler = PaymentResultHandler(holder)
        // Canceled yields a fixed message, while Failed copies its throwable's message into both
        // message and localizedMessage.
        handler.onPaymentResult(Canceled)
        assertEquals(mapOf("code" to "Canceled", "message" to "The payment flow has been canceled",
            "localizedMessage" to "The payment flow has been canceled"), (holder.state as Map<*, *>)["error"])
        handler.onPaymentResult(Failed(IllegalStateException("Your card was declined.")))
        assertEquals(mapOf("code" to "Failed", "message" to "Your card was declined.", "localizedMessage" to "Your card was declined."),
            (holder.state as Map<*, *>)["error"])
        // With timedOut set, the next Completed is reported as a Timeout error and pendingResult
        // is kept; the handler also clears the flag, because the following Completed reaches the
        // success path, keeps the activity and clears both pending values.
        holder.timedOut = true
        handler.onPaymentResult(Completed)
        assertEquals("Timeout", ((holder.state as Map<*, *>)["error"] as Map<*, *>)["code"])
        assertEquals("pending", holder.pendingResult)
        handler.onPaymentResult(Completed)
        assertTrue(holder.state is ResultState)
        assertSame(activity, holder.activity)
        assertNull(holder.pendingResult)
        assertNull(holder.pendingDetails)
    }
}
