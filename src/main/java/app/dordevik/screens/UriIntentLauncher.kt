package app.dordevik.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.platform.UriHandler
import app.intent.IntentFactory

/**
 * A [UriHandler] implementation that uses the [IntentFactory] to create an [Intent] for the URI
 * and launches it from the context provided.
 */
internal class UriIntentLauncher(
    private val context: Context,
    private val intentFactory: IntentFactory
) : UriHandler {
    /**
     * Uri.parse does not validate the string; startActivity throws ActivityNotFoundException when
     * no activity can handle the intent.
     */
    override fun openUri(uri: String) {
        context.startActivity(intentFactory.createIntent(Uri.parse(uri)))
    }
}
