/*
 * Exercises ParsingHelper, whose constructors each set up a different kind with its own behaviour:
 * a request tracker, a state transaction, pointer and selection readers, a back-event handler, a
 * task queue, a bounds accumulator and a location-update registration. Its untyped primary and
 * secondary fields hold whatever store each kind uses, so the tests cast them to reach it. The
 * location test replaces the Google location service with a local Binder. That Binder parses each
 * request with the project's ParcelableFactory and answers through the status binder, so the
 * removal path runs end to end without the real service.
 */
package payment.parsing

import android.os.Binder
import android.os.Parcel
import androidx.activity.OnBackPressedCallback
import app.location.ListenerUpdateData
import app.location.LocationUpdateData
import app.state.ParcelableFactory
import collections.ExtendedItems
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import features.ApiFeature
import input.PointerEventBatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import listeners.ListenerRef
import location.LocationCallbackWrapper
import location.LocationClientImpl
import location.LocationRegistration
import location.LocationServiceProxy
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pointer.PointerEventData
import remote.CallbackKey
import requests.Resource
import scatter.Store
import selection.SelectionInfo
import snapshot.StateSnapshotRecord
import snapshot.TrackedState

@RunWith(RobolectricTestRunner::class)
class MergedKindsTest {
    /**
     * Counts clear calls, so the test can tell that a tracked request was cleared exactly once.
     */
    private class Request : Resource {
        var clears = 0
        override fun clear() {
            clears++
        }
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun kind2ClearsARequestOnlyIfItWasTracked() {
        val tracker = ParsingHelper(2)
        // One request goes into the primary set and the other into the secondary list, so discard
        // is checked against both collections.
        val weak = Request()
        val strong = Request()
        (tracker.primary as MutableSet<Resource>).add(weak)
        (tracker.secondary as ArrayList<Resource>).add(strong)
        assertTrue(tracker.discard(weak))
        assertTrue(tracker.discard(strong))
        // A request that was already discarded is no longer tracked, so discarding it again
        // returns false and does not clear it a second time.
        assertFalse(tracker.discard(weak))
        assertEquals(1, weak.clears)
        assertEquals(1, strong.clears)
        // Discarding null counts as done and returns true.
        assertTrue(tracker.discard(null))
        assertTrue(tracker.toString().endsWith("{numRequests=0, isPaused=false}"))
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun kind7CommitsEveryUpdatedStateOrNone() {
        val manager = ParsingHelper(7)
        val store = manager.primary as Store<Any, Any>
        // Twenty states, each given a pending record in the manager's store.
        val states = List(20) { TrackedState(manager) }
        states.forEachIndexed { i, state -> store[state] = StateSnapshotRecord("state $i") }
        val ran = ArrayList<Int>()
        val callbacks = manager.secondary as ExtendedItems<() -> Unit>
        callbacks.add { ran.add(1) }
        manager.flag = true
        // Committing makes every stored record its state's current one, clears the flag, empties
        // the callback list and removes the first state's record from the store.
        ParsingHelper.commitTransaction(manager)
        assertEquals(states.indices.map { "state $it" }, states.map { it.currentRecord!!.name })
        assertFalse(manager.flag)
        assertEquals(0, callbacks.size)
        assertNull(store[states[0]])

        val stray = TrackedState(manager)
        store[states[0]] = StateSnapshotRecord("again")
        store[stray] = StateSnapshotRecord("stray")
        ParsingHelper.commitTransaction(manager)
        // A state owned by another manager was not updated in this transaction, so the commit
        // throws and leaves the flag set.
        store[TrackedState(ParsingHelper(7))] = StateSnapshotRecord("foreign")
        manager.flag = true
        assertEquals("committing a node that was not updated in the current transaction",
            assertThrows(IllegalStateException::class.java) { ParsingHelper.commitTransaction(manager) }.message)
        assertTrue(manager.flag)

        callbacks.add { ran.add(2) }
        callbacks.add { ran.add(3) }
        // Pending callbacks run in the order they were added, then the list is emptied and the
        // flag is cleared.
        ParsingHelper.runPendingCallbacks(manager)
        assertEquals(listOf(2, 3), ran)
        assertEquals(0, callbacks.size)
        assertFalse(manager.flag)
    }

    @Test
    fun kinds9And1ReadPointerAndSelectionState() {
        val event = PointerEventBatch(arrayListOf(PointerEventData(3, false), PointerEventData(5, true), PointerEventData(5, false)))
        val pointers = ParsingHelper(scatter.LongMap(), event)
        // Pointer 5 has an entry marked true, so it issues enter and exit events. Pointer 3 has
        // only a false entry, and pointer 9 has none.
        assertTrue(pointers.issuesEnterExitEvent(5))
        assertFalse(pointers.issuesEnterExitEvent(3))
        assertFalse(pointers.issuesEnterExitEvent(9))

        // A start of 1 before an end of 5 gives 2, an equal start and end give 3, and a start of 5
        // after an end of 1 prints as CROSSED.
        assertEquals(2, ParsingHelper(true, null, SelectionInfo(1, 5), 1).getCrossingState())
        assertEquals(3, ParsingHelper(true, null, SelectionInfo(4, 4), 1).getCrossingState())
        assertEquals("SingleSelectionLayout(isStartHandle=false, crossed=CROSSED, info=\n\tSelectableInfo(start=5, end=1))",
            ParsingHelper(false, null, SelectionInfo(5, 1), 1).toString())
        assertTrue(ParsingHelper("key", setOf("US")).flag)
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun kind5HandsBackEventsToOnBackUntilCancelled() {
        val events = ArrayList<Any?>()
        val enabled = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = Unit
        }
        // With the Unconfined dispatcher, each event sent into the channel is collected at once,
        // so the list holds both events right after they are sent.
        val handler = ParsingHelper(CoroutineScope(Dispatchers.Unconfined), true, { flow -> (flow as Flow<Any?>).collect { events.add(it) } }, enabled)
        (handler.primary as Channel<Any?>).trySend("start")
        (handler.primary as Channel<Any?>).trySend("progress")
        assertEquals(listOf("start", "progress"), events)
        handler.cancelBackCallback()
        assertTrue((handler.secondary as Job).isCancelled)

        enabled.isEnabled = false
        var called = false
        // When built with false and a disabled callback, the job completes at once and the
        // handling lambda is never called.
        val skipped = ParsingHelper(CoroutineScope(Dispatchers.Unconfined), false, { called = true }, enabled)
        assertTrue((skipped.secondary as Job).isCompleted)
        assertFalse(called)
    }

    @Test
    fun theTaskQueueRunsListenersInOrderIncludingOnesAddedWhileDraining() {
        val queue = ParsingHelper(0)
        val task = Tasks.forResult("done")
        // Draining before anything is queued does nothing.
        queue.drainQueue(task)
        val seen = ArrayList<String>()
        queue.enqueue { seen.add("first ${it.result}") }
        // A listener added while the queue drains runs in the same drain, after the ones already
        // queued.
        queue.enqueue { seen.add("second"); queue.enqueue { seen.add("added") } }
        queue.drainQueue(task)
        assertEquals(listOf("first done", "second", "added"), seen)
        // A drained queue stays empty, so draining it again runs nothing.
        queue.drainQueue(task)
        assertEquals(3, seen.size)
    }

    @Test
    fun boundsGrowByThePointTheMatrixMaps() {
        // An identity matrix with a translation of 10 and 20 at indices 12 and 13; the bounds are
        // kept as minX, maxX, minY, maxY.
        val matrix = DoubleArray(16).also { it[0] = 1.0; it[5] = 1.0; it[10] = 1.0; it[15] = 1.0; it[12] = 10.0; it[13] = 20.0 }
        val bounds = doubleArrayOf(0.0, 0.0, 0.0, 0.0)
        val affine = ParsingHelper(true, matrix, bounds, 0)
        affine.expandBounds(1.0, 2.0)
        affine.expandBounds(-20.0, -30.0)
        // The points map to (11, 22) and (-10, -10), so the bounds grow from zero to -10..11 and
        // -10..22.
        assertArrayEquals(doubleArrayOf(-10.0, 11.0, -10.0, 22.0), bounds, 0.0)
        matrix[15] = 2.0
        ParsingHelper(false, matrix, bounds, 0).expandBounds(30.0, 40.0)
        // Index 15 is now 2, so (30, 40) maps to (40, 60), halved to (20, 30), which raises only
        // the maxima.
        assertArrayEquals(doubleArrayOf(-10.0, 20.0, -10.0, 30.0), bounds, 0.0)
    }

    /** A location service that reads each request with the project's readers and reports success through its status binder. */
    private class LocationService : Binder() {
        val codes = ArrayList<Int>()
        val requests = ArrayList<Any?>()

        /**
         * Checks the interface token, records the transaction code and skips an int. It then
         * parses the request with the factory kind chosen by the code and reports status 0 through
         * the status binder, which is read from the parcel for code 89 and taken from the request
         * otherwise.
         */
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            data.enforceInterface("com.google.android.gms.location.internal.IGoogleLocationManagerService")
            codes.add(code)
            data.readInt()
            val request = ParcelableFactory(if (code == 89) 10 else 12).createFromParcel(data)
            requests.add(request)
            val status = if (code == 89) data.readStrongBinder() else (request as LocationUpdateData).thirdBinder!!
            val result = Parcel.obtain()
            result.writeInt(0)
            status.transact(1, result, null, 0)
            result.recycle()
            reply!!.writeNoException()
            return true
        }
    }

    /**
     * Puts a callback wrapper into the client's map under the key, then returns a holder for the
     * same listener along with a fresh task source to receive the result.
     */
    private fun registration(client: LocationClientImpl): Pair<ParsingHelper, TaskCompletionSource<Any?>> {
        val key = CallbackKey("listener", "LocationCallback")
        val holder = ParsingHelper(LocationRegistration(), ListenerRef("listener", key))
        client.callbacks[key] = LocationCallbackWrapper(ParsingHelper(LocationRegistration(), ListenerRef("listener", key)))
        return holder to TaskCompletionSource()
    }

    @Test
    fun kind10RemovesLocationUpdatesThroughTheServiceItHas() {
        val newer = LocationService()
        // The client lists the callback feature, so the removal goes through code 89 with a
        // ListenerUpdateData request.
        val client = LocationClientImpl(LocationServiceProxy(newer), arrayOf(ApiFeature("location_updates_with_callback", 1)))
        val (registered, result) = registration(client)
        registered.removeLocationUpdates(client, result)
        assertEquals(true, result.task.result)
        assertEquals(listOf(89), newer.codes)
        val removal = newer.requests[0] as ListenerUpdateData
        assertTrue(removal.secondBinder is LocationCallbackWrapper && removal.tag!!.startsWith("ILocationCallback@") && removal.version == 2)
        // A successful removal clears the holder's key and the client's callback entry.
        assertNull(registered.getListenerHolder().key)
        assertTrue(client.callbacks.isEmpty())

        val again = TaskCompletionSource<Any?>()
        registered.removeLocationUpdates(client, again)
        // With the key already cleared, a second removal finishes with false.
        assertEquals(false, again.task.result)

        val older = LocationService()
        // A client with no features falls back to code 59 and a LocationUpdateData request with
        // operation 2.
        val oldClient = LocationClientImpl(LocationServiceProxy(older), null)
        val (oldRegistration, oldResult) = registration(oldClient)
        oldRegistration.removeLocationUpdates(oldClient, oldResult)
        assertEquals(true, oldResult.task.result)
        assertEquals(listOf(59), older.codes)
        val olderRemoval = older.requests[0] as LocationUpdateData
        assertTrue(olderRemoval.secondBinder is LocationCallbackWrapper && olderRemoval.operation == 2)

        val idle = LocationService()
        val idleClient = LocationClientImpl(LocationServiceProxy(idle), null)
        val (idleRegistration, idleResult) = registration(idleClient)
        // With the flag cleared, the removal skips the service entirely, still reports true, and
        // drops the listener.
        idleRegistration.flag = false
        idleRegistration.removeLocationUpdates(idleClient, idleResult)
        assertEquals(true, idleResult.task.result)
        assertTrue(idle.codes.isEmpty())
        assertSame(null, idleRegistration.getListenerHolder().listener)
    }
}
