/*
 * Builds the group-update message: little-endian type and flag ints followed by the meta bytes
 * exactly as given. flag stays 0 because only the class can set it.
 */
package com.dalriza.sanatan.data

import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.nio.ByteBuffer
import java.nio.ByteOrder

class UpdateGroupRequest(val meta: ByteArray) {

    val type: Int = MessageType.GROUP_INFO_UPDATE.value
    var flag: Int = 0
        private set

    fun serialize(): ByteString {
        // Size is 8 + meta.size, so 10 meta bytes give an 18-byte message.
        val buffer =
            ByteBuffer.allocate(Integer.BYTES + Integer.BYTES + meta.size)
                .order(ByteOrder.LITTLE_ENDIAN)
                .putInt(type)
                .putInt(flag)
                .put(meta)

        val bytes = buffer.array()
        return bytes.toByteString(0, bytes.size)
    }
}
