/*
 * Sizes entries by bitmap kilobytes.
 */
package memory

import android.util.LruCache
import images.CachedImage

/** The in-memory image cache: least recently used images go first once their bitmaps pass maxSize KiB. */
class ImageMemoryCache(maxSize: Int, kind: Int) : LruCache<String, CachedImage>(maxSize) {
    /**
     * Rounds down: 40000 bytes count as 39, and anything under 1024 bytes counts as 0.
     */
    override fun sizeOf(key: String, value: CachedImage): Int = value.bitmap.byteCount / 1024
}
