package app.cache

import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW
import android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
import android.graphics.Bitmap
import java.lang.ref.WeakReference

/**
 * Holds bitmaps only through weak references, so the cache never keeps one alive. One key can map
 * to several bitmaps, kept in descending order of size.
 */
class BitmapCache : WeakBitmapCache {

    var count = 0
    val entries = mutableMapOf<MemoryCache.Key, MutableList<Entry>>()

    @Synchronized
    override fun get(key: MemoryCache.Key): MemoryCache.Value? {
        val bitmaps = entries[key] ?: return null

        // Entries are sorted by descending size; return the first one whose bitmap is still alive.
        val value = bitmaps.firstNotNullOfOrNull { entry ->
            entry.bitmapRef.get()?.let { MemoryCache.Value(it, entry.extras) }
        }

        // count rises on every get and put. The call that finds it at 10 evicts, and evict resets
        // it to 0, so every eleventh call after a reset sweeps the whole map.
        if (count++ >= MEMORY_CHECK_INTERVAL) {
            evict()
        }
        return value
    }

    @Synchronized
    override fun trimMemory(level: Int) {
        // UI_HIDDEN is left out so that simply hiding the UI does not trigger a sweep.
        if (level >= TRIM_MEMORY_RUNNING_LOW && level != TRIM_MEMORY_UI_HIDDEN) {
            evict()
        }
    }

    @Synchronized
    override fun put2(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>, size: Int) {
        val existingBitmaps = entries.getOrPut(key) { mutableListOf() }

        // Insert the bitmap into `existingBitmaps` so that it is sorted by descending size.
        val hashCode = System.identityHashCode(bitmap)
        val value = Entry(hashCode, WeakReference(bitmap), extras, size)
        run {
            for (i in existingBitmaps.indices) {
                val existing = existingBitmaps[i]
                // Skip entries larger than the new one. The new entry lands at the first entry of
                // equal or smaller size, which keeps the list sorted.
                if (size < existing.order) continue
                // The identity hash is a quick check before reading the weak reference. Only the
                // same bitmap object counts as a match.
                if (existing.identityHash == hashCode && existing.bitmapRef.get() == bitmap) {
                    // Update the existing entry for the bitmap.
                    existingBitmaps[i] = value
                } else {
                    // Add a new entry for the bitmap.
                    existingBitmaps.add(i, value)
                }
                return@run
            }
            // Reached when the list is empty or every existing entry is larger.
            existingBitmaps += value
        }

        if (count++ >= MEMORY_CHECK_INTERVAL) {
            evict()
        }
    }

    fun evict() {
        // Reset the in-memory cache check interval.
        count = 0

        val iterator = entries.values.iterator()
        while (iterator.hasNext()) {
            val bitmaps = iterator.next()
            if (bitmaps.size > 1) {
                // Remove all matching bitmaps that were garbage collected.
                var offset = 0
                // Each removal shifts later items left, so j = i - offset. For [a, gone, gone, b],
                // i = 1, 2 and 3 all read index 1.
                for (i in bitmaps.indices) {
                    val j = i - offset
                    if (bitmaps[j].bitmapRef.get() == null) {
                        bitmaps.removeAt(j)
                        offset++
                    }
                }
                if (bitmaps.isEmpty()) {
                    iterator.remove()
                }
            } else {
                // The bitmap can only be garbage collected, just check for null.
                if (bitmaps.firstOrNull()?.bitmapRef?.get() == null) {
                    iterator.remove()
                }
            }
        }
    }

    /**
     * order holds the size passed to put2. identityHash is System.identityHashCode of the bitmap.
     */
    class Entry(val identityHash: Int, val bitmapRef: WeakReference<Bitmap>, val extras: Map<String, Any>, val order: Int)

    companion object {
        private const val MEMORY_CHECK_INTERVAL = 10
    }
}
