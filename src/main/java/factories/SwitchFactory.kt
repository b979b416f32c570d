package factories

import android.content.Context
import android.util.Log
import disk.DiskCache
import java.io.File
import java.io.IOException

/**
 * Opens the image disk cache in the app's cache directory (kind 20), for a lazy holder; null when it cannot be
 * opened. The same body as app.bottomsheet.ActionTask kind 20, which is not in the build yet.
 */
class SwitchFactory(kind: Int, owner: Any?, private val context: Context) : () -> DiskCache? {
    override fun invoke(): DiskCache? = try {
        DiskCache.open(File(context.cacheDir, "image_cache"), 10L * 1024 * 1024)
    } catch (e: IOException) {
        Log.e("image_disk_cache", "error opening cache", e)
        null
    }
}
