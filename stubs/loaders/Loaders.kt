// Stand-ins for Glide's model loaders of content URIs: the factory, the registry it builds from, and the loader,
// which opens a URI with the context's content resolver as a stream (mode 0), a file descriptor (1) or an asset file
// descriptor (2).
package loaders

import android.content.Context
import android.net.Uri

interface Loader

class LoaderRegistry

interface LoaderFactory {
    fun createLoader(params: LoaderRegistry): Loader
}

class ContextLoader(val context: Context, val mode: Int) : Loader, (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val uri = p1 as Uri
        return when (mode) {
            0 -> context.contentResolver.openInputStream(uri)
            1 -> context.contentResolver.openFileDescriptor(uri, "r")
            else -> context.contentResolver.openAssetFileDescriptor(uri, "r")
        }
    }
}
