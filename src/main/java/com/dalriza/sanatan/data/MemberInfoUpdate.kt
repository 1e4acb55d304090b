/*
 * Encodes a member info update header as 32 little-endian bytes: a 4-byte type, 4 zero bytes and
 * the 8-byte last_update, with the remaining 16 bytes left as zeros.
 */
package com.dalriza.sanatan.data

import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.nio.ByteBuffer
import java.nio.ByteOrder

data class MemberInfoUpdate(
    val messageType: MessageType,
    val last_update: Long
) {
    fun serialize(): ByteString {
        // Little endian binary serialization
        val serialized =  ByteBuffer.allocate(32)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putInt(messageType.value)
            .putInt(0)
            .putLong(last_update)
            .array()


        return serialized.toByteString(0, serialized.size)
    }
}
