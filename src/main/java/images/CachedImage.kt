/*
 * Each image type carries a standard MIME string, e.g. Png is "image/png"; a cached image keeps
 * its bitmap together with that type.
 */
package images

import android.graphics.Bitmap

/** An image's format and the content type the disk cache stores beside its bytes. */
enum class ImageType(@JvmField val value: String) {
    Jpeg("image/jpeg"),
    Png("image/png"),
    Webp("image/webp"),
}

/** The image cache's writer matches the image type under this name: one enum. */
typealias ImageFormat = ImageType

/** A decoded image with the format it came in. */
data class CachedImage(@JvmField val bitmap: Bitmap, @JvmField val type: ImageType)
