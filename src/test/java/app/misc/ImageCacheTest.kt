/*
 * Checks the two image caches behind MultiTypeHolder: one on disk, built from a context, and one
 * in memory, built from an int. Both key entries by the decimal string of the image URL's
 * hashCode. Both keep the first image stored under a key and ignore later puts.
 */
package app.misc

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import disk.DiskCache
import images.CachedImage
import images.ImageType
import memory.ImageMemoryCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ImageCacheTest {
    private val key = "https://example.com/logo.png"

    /**
     * The width tells the two images apart; the height is fixed at 3.
     */
    private fun image(width: Int, type: ImageType) = CachedImage(Bitmap.createBitmap(width, 3, Bitmap.Config.ARGB_8888), type)

    @Test
    fun putOnDiskWritesTheImageAndItsTypeOnce() {
        val holder = MultiTypeHolder(RuntimeEnvironment.getApplication())
        holder.put(key, image(4, ImageType.Png))
        // A second put under the same key leaves the first entry in place, so the disk still holds
        // the 4-pixel PNG.
        holder.put(key, image(9, ImageType.Jpeg))

        val cache = (holder.target as Lazy<*>).value as DiskCache
        val snapshot = cache.get(key.hashCode().toString())!!
        snapshot.use {
            // Stream 1 holds the MIME type and stream 0 the encoded bitmap.
            assertEquals("image/png", it.streams[1].reader().readText())
            assertEquals(4, BitmapFactory.decodeStream(it.streams[0]).width)
        }
        // Opened again, the cache still holds it.
        val reopened = (MultiTypeHolder(RuntimeEnvironment.getApplication()).target as Lazy<*>).value as DiskCache
        reopened.get(key.hashCode().toString())!!.use { assertEquals("image/png", it.streams[1].reader().readText()) }
    }

    @Test
    fun putInMemoryKeepsTheFirstImageOfAKey() {
        val holder = MultiTypeHolder(6)
        val first = image(4, ImageType.Webp)
        holder.put(key, first)
        holder.put(key, image(9, ImageType.Webp))
        // Checked by identity: the memory cache keeps the first bitmap object, not a copy or the
        // later one.
        assertSame(first, (holder.target as ImageMemoryCache).get(key.hashCode().toString()))
    }
}
