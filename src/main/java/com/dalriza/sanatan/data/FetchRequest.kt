/*
 * Encodes a little-endian fetch request holding the message type, a zero flag and last_update as a
 * long.
 */
package com.dalriza.sanatan.data

import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.nio.ByteBuffer
import java.nio.ByteOrder

data class FetchRequest(val mtype: MessageType, val last_update: Long) {

    fun serialize(): ByteString {
        // Only 16 bytes are written, so the last 16 of the 32 stay zero.
        val bytes = ByteBuffer.allocate(32)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putInt(mtype.value)
            .putInt(0)
            .putLong(last_update)
            .array()
        return bytes.toByteString(0, bytes.size)
    }
}
