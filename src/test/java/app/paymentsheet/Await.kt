/*
 * Waits for work done on other threads by idling Robolectric's main looper until a check passes.
 */
package app.paymentsheet

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until check holds (the API answers on other threads), for at most 30 seconds. */
fun awaitMain(check: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (check()) return
        // The sleep lets other threads post their results before the next idle.
        Thread.sleep(10)
    }
    throw AssertionError("never happened")
}
