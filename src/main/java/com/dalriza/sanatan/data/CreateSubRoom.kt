/*
 * Encodes a sub-room creation request: type, a zero flag, the request id, then the meta string as
 * UTF-8.
 */
package com.dalriza.sanatan.data

import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.nio.ByteBuffer
import java.nio.ByteOrder

class CreateSubRoom(
    val requestId: Long, val meta: String
) {
    val type: MessageType = MessageType.SUB_ROOM_CREATE
    var flag: Int = 0
        private set
    
    fun serialize(): ByteString {
        // Writes a literal 0 in the flag slot; the header is 16 bytes plus the meta bytes, so meta
        // "abc" yields 19 bytes.
        return ByteBuffer.allocate(4 * 4 + meta.toByteArray().size).order(ByteOrder.LITTLE_ENDIAN)
            .putInt(type.value).putInt(0).putLong(requestId).put(meta.toByteArray()).array()
            .let { it.toByteString(0, it.size) }
    }
}
