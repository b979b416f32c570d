package app.paymentsheet

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until check holds (the API answers on other threads). */
fun awaitMain(check: () -> Boolean) {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (check()) return
        Thread.sleep(10)
    }
    throw AssertionError("never happened")
}
