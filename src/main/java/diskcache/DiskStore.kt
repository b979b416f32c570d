/*
 * Opens the disk cache with a cap of 10L * 1024 * 1024 = 10,485,760 bytes.
 */
package diskcache

import disk.DiskCache
import java.io.File

/** The image cache on disk: the LRU cache in its directory, up to 10 MiB. */
object DiskStore {
    fun open(directory: File): DiskCache = DiskCache.open(directory, 10L * 1024 * 1024)
}
