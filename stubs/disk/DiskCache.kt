// Stand-in for the disk LRU cache library (DiskLruCache) under the names the image cache uses. Each entry is a key
// with VALUE_COUNT files in the cache directory ("key.0", "key.1"); an edit writes "key.i.tmp" files that a
// successful commit renames over them. A journal of CLEAN and REMOVE lines lists the entries across openings, and
// trimToSize drops the least recently used entries until the files fit in maxSize bytes.
package disk

import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FilterOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Writer
import java.nio.charset.Charset

class DiskCache private constructor(private val directory: File, private val maxSize: Long) {
    private val entries = LinkedHashMap<String, CacheEntry>(0, 0.75f, true)
    private val journal = File(directory, "journal")
    private var size = 0L

    @JvmField
    var journalWriter: Writer? = null

    /** The entry's streams, or null when it has no committed value. */
    @Synchronized
    fun get(key: String): Snapshot? {
        // Unlike DiskLruCache, which throws IllegalStateException once closed and appends a READ
        // line to the journal, this stub's get neither checks that the cache is open nor writes to
        // the journal.
        val entry = entries[key]?.takeIf { it.readable } ?: return null
        val streams = try {
            List(VALUE_COUNT) { FileInputStream(entry.clean(it)) }
        } catch (e: FileNotFoundException) {
            return null
        }
        return Snapshot(streams)
    }

    /** An editor for the entry, or null while another edit of it is open. */
    @Synchronized
    fun edit(key: String): Editor? {
        checkOpen()
        // DiskLruCache writes and flushes a DIRTY line when an edit starts; this stub writes
        // nothing to the journal until completeEdit.
        val entry = entries.getOrPut(key) { CacheEntry(key, directory) }
        if (entry.editor != null) return null
        return Editor(this, entry).also { entry.editor = it }
    }

    @Synchronized
    fun remove(key: String): Boolean {
        checkOpen()
        val entry = entries[key]?.takeIf { it.editor == null } ?: return false
        for (i in 0 until VALUE_COUNT) {
            size -= entry.clean(i).length()
            entry.clean(i).delete()
        }
        entries.remove(key)
        journalWriter!!.append("REMOVE $key\n")
        return true
    }

    @Synchronized
    fun trimToSize() {
        while (size > maxSize) remove(entries.keys.first())
    }

    @Synchronized
    fun close() {
        // DiskLruCache's close also aborts every edit still open and trims to size before closing
        // the journal; this stub only closes the writer.
        journalWriter?.close()
        journalWriter = null
    }

    private fun checkOpen() = checkNotNull(journalWriter) { "cache is closed" }

    companion object {
        const val VALUE_COUNT = 2

        /** Opens the cache in directory, reading back the entries its journal lists. */
        @JvmStatic
        @Throws(IOException::class)
        fun open(directory: File, maxSize: Long): DiskCache {
            directory.mkdirs()
            val cache = DiskCache(directory, maxSize)
            if (cache.journal.exists()) {
                cache.journal.forEachLine { line ->
                    val (op, key) = line.split(' ')
                    if (op == "REMOVE") cache.entries.remove(key) else cache.entries.getOrPut(key) { CacheEntry(key, directory) }.readable = true
                }
            }
            cache.entries.values.removeAll { entry -> entry.readable && (0 until VALUE_COUNT).any { !entry.clean(it).exists() } }
            cache.size = cache.entries.values.sumOf { entry -> (0 until VALUE_COUNT).sumOf { entry.clean(it).length() } }
            cache.journalWriter = FileOutputStream(cache.journal, true).writer(IoUtils.UTF_8).buffered()
            return cache
        }

        /** Ends an edit: on success the new files replace the entry's, otherwise they are dropped. */
        @JvmStatic
        fun completeEdit(cache: DiskCache, editor: Editor, success: Boolean) = synchronized(cache) {
            val entry = editor.entry as CacheEntry
            check(entry.editor === editor)
            val written = success && (0 until VALUE_COUNT).all { entry.dirty(it).exists() }
            for (i in 0 until VALUE_COUNT) {
                if (written) {
                    cache.size -= entry.clean(i).length()
                    entry.dirty(i).renameTo(entry.clean(i))
                    cache.size += entry.clean(i).length()
                } else {
                    entry.dirty(i).delete()
                }
            }
            entry.editor = null
            if (written || entry.readable) {
                entry.readable = true
                cache.journalWriter!!.append("CLEAN ${entry.key}\n").flush()
            } else {
                cache.entries.remove(entry.key)
            }
            cache.trimToSize()
        }
    }
}

class CacheEntry internal constructor(@JvmField val key: String, private val directory: File) {
    internal var readable = false
    internal var editor: Editor? = null

    internal fun clean(i: Int) = File(directory, "$key.$i")

    internal fun dirty(i: Int) = File(directory, "$key.$i.tmp")
}

class Editor internal constructor(@JvmField val owner: Any, @JvmField val entry: Any) {
    /** Set when a write to one of the edit's streams failed; the edit is then not committed. */
    @JvmField
    var hasErrors = false

    /** A stream over the edit's file for value index; a write error marks the edit instead of throwing. */
    fun newOutputStream(index: Int): OutputStream {
        val file = (entry as CacheEntry).dirty(index)
        val out = try {
            FileOutputStream(file)
        } catch (e: FileNotFoundException) {
            return OutputStream.nullOutputStream()
        }
        return object : FilterOutputStream(out) {
            override fun write(b: ByteArray, off: Int, len: Int) = guard { out.write(b, off, len) }
            override fun write(b: Int) = guard { out.write(b) }
            override fun flush() = guard { out.flush() }
            override fun close() = guard { out.close() }
            private inline fun guard(block: () -> Unit) = try {
                block()
            } catch (e: IOException) {
                hasErrors = true
            }
        }
    }

    fun abort() = DiskCache.completeEdit(owner as DiskCache, this, false)
}

class Snapshot internal constructor(@JvmField val streams: List<InputStream>) : Closeable {
    override fun close() = streams.forEach { IoUtils.closeQuietly(it) }
}

object IoUtils {
    @JvmField
    val UTF_8: Charset = Charsets.UTF_8

    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: IOException) {
            // ignored, as its name says
        }
    }
}
