/*
 * Builds ACTION_VIEW intents for URIs, adding the new-task flag that a start from a non-activity
 * context requires.
 */
package app.intent

import android.content.Intent
import android.net.Uri

/** Makes the intent that shows a page in the browser; it starts a task of its own, from any context. */
class IntentFactory {
    fun createIntent(uri: Uri): Intent = Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
