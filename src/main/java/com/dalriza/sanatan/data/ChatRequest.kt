/*
 * Encodes a chat sync request carrying the last update time into a 32-byte little-endian buffer.
 */
package com.dalriza.sanatan.data

import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.nio.ByteBuffer
import java.nio.ByteOrder

data class ChatRequest(val type: Int, val flag: Int, val last_update: Long) {
    fun serialize(): ByteString {
        // Writes 16 bytes (type, flag, last_update); the other 16 of the 32 stay zero.
        return ByteBuffer.allocate(4 * 2 + 8 * 3).order(ByteOrder.LITTLE_ENDIAN).putInt(type)
            .putInt(flag).putLong(last_update).array().let { it.toByteString(0, it.size) }
    }
}
