/*
 * Exposes an in-memory byte array to Android media APIs as a MediaDataSource; readAt copies the
 * requested range out of the array, and close is empty.
 */
package app.astro

import android.media.MediaDataSource

class ByteArrayMediaDataSource(private val data: ByteArray) : MediaDataSource() {
    override fun close() {
    }

    override fun getSize(): Long {
        return data.size.toLong()
    }

    override fun readAt(position: Long, buffer: ByteArray?, offset: Int, size: Int): Int {
        var sizeMod = size
        when {
            position >= data.size || buffer == null -> return -1
            // Clamp the read so it stops at the end of the data
            position + sizeMod > data.size -> {
                // This shrinks the read to data.size - position. For example, with 100 bytes,
                // position 90 and size 20, the result is 20 - (90 + 20 - 100) = 10 bytes.
                sizeMod -= position.toInt() + sizeMod - data.size
            }
        }
        data.copyInto(buffer, offset, position.toInt(), position.toInt() + sizeMod)
        return sizeMod
    }
}
