// Stand-ins for emoji2's background loader pieces in the project: the loader interface, the named thread
// factory and the load task, which looks for the system's emoji font provider and tells the listener what it found.
package emoji

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import com.bumptech.glide.d_2
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import providers.ValueProvider

interface EmojiDataLoader {
    fun initialize(listener: d_2)
}

class NamedThreadFactory(private val name: String) : ThreadFactory {
    override fun newThread(r: Runnable) = Thread(r, name)
}

/**
 * Kind 0: finds the emoji font provider a system package offers and hands it to the listener (onFailed when there is
 * none), then shuts the executor down. loader gives the context.
 */
class LoadTask(val loader: ValueProvider, val listener: d_2, val executor: ThreadPoolExecutor, val kind: Int) : Runnable {
    override fun run() {
        try {
            val context = loader.get() as Context
            val provider = context.packageManager.queryIntentContentProviders(Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)
                .firstOrNull { (it.providerInfo?.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_SYSTEM != 0 }
                ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
            // This hands over only the provider's info, whereas emoji2's loader fetches the font
            // through that provider and gives the listener the loaded metadata.
            listener.onLoaded(provider.providerInfo)
        } catch (t: Throwable) {
            listener.onFailed(t)
        } finally {
            executor.shutdown()
        }
    }
}
