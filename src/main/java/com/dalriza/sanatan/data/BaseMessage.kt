/*
 * Encodes a bare type-and-flag message into a fixed 24-byte little-endian buffer.
 */
package com.dalriza.sanatan.data

import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.nio.ByteBuffer
import java.nio.ByteOrder

data class BaseMessage(val type: Int, val flag: Int) {
    fun serialize(): ByteString {
        // Only the first 8 bytes are written; the remaining 16 stay zero.
        return ByteBuffer.allocate(4 * 2 + 8 * 2).order(ByteOrder.LITTLE_ENDIAN).putInt(type)
            .putInt(flag).array().let { it.toByteString(0, it.size) }
    }
}
