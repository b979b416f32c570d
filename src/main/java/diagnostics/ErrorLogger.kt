/*
 * Logs at info or error level under one tag.
 */
package diagnostics

import android.util.Log

/** Writes the library's messages to the Android log. */
class ErrorLogger {
    fun info(message: String) {
        Log.i(TAG, message)
    }

    /**
     * error may be null; Log.e then logs the message alone.
     */
    fun error(message: String, error: Throwable?) {
        Log.e(TAG, message, error)
    }

    private companion object {
        const val TAG = "PaymentsLibrary"
    }
}
