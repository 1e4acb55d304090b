/*
 * Builds the binary message for creating a group: a little-endian type int, a flags int, then the
 * meta's serialized text bytes. The text has no length prefix, so its size is whatever follows the
 * 8-byte header. flags can only be changed inside the class, and it stays 0 here.
 */
package com.dalriza.sanatan.data

import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.nio.ByteBuffer
import java.nio.ByteOrder

data class SuperCreateGroupRequest(
    val meta: GroupMeta,
) {

    val type = MessageType.GROUP_INFO_SUPER_CREATE.value
    var flags: Int = 0
        private set

    fun serialize(): ByteString {
        // Kotlin's toByteArray encodes as UTF-8, and the buffer is sized from these bytes, not
        // from the string length.
        val metaString = meta.serialize().toByteArray()
        val buffer =
            ByteBuffer.allocate(Integer.BYTES + Integer.BYTES + metaString.size)
                .order(ByteOrder.LITTLE_ENDIAN)
                .putInt(type)
                .putInt(flags)
                .put(metaString)

        val bytes = buffer.array()
        return bytes.toByteString(0, bytes.size)
    }
}
