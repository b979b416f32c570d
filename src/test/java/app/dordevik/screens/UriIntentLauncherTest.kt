/*
 * Checks that UriIntentLauncher, given the application context, starts a VIEW intent for the exact
 * URI string, space included, with FLAG_ACTIVITY_NEW_TASK. Android needs that flag to start an
 * activity from a context that is not an activity.
 */
package app.dordevik.screens

import android.content.Intent
import android.net.Uri
import app.intent.IntentFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UriIntentLauncherTest {
    @Test
    fun opensTheAddressInTheBrowserFromAnyContext() {
        val application = RuntimeEnvironment.getApplication()
        UriIntentLauncher(application, IntentFactory()).openUri("https://bank.test/login?state=a b")
        val started = shadowOf(application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("https://bank.test/login?state=a b"), started.data)
        // Masking with the flag checks only that bit and ignores any other flags.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
