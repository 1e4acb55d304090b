/*
 * Encodes an 8-byte little-endian sub-room fetch request from the fixed SUB_ROOM_FETCH type and a
 * flag.
 */
package com.dalriza.sanatan.data

import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.nio.ByteBuffer
import java.nio.ByteOrder

class FetchSubRoom {
    /**
     * Only this class can set the flag and nothing in it does, so it stays 0.
     */
    var flag: Int = 0
        private set
    val type: MessageType = MessageType.SUB_ROOM_FETCH

    fun serialize(): ByteString {
        val bytes = ByteBuffer.allocate(8)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putInt(type.value)
            .putInt(flag)
            .array()
        return bytes.toByteString(0, bytes.size)
    }
}
