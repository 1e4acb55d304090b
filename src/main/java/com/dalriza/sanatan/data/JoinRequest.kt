/*
 * Encodes a request to join a sub-room as a fixed-size, little-endian binary message.
 */
package com.dalriza.sanatan.data

import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.nio.ByteBuffer
import java.nio.ByteOrder

class JoinRequest(
    val subRoomId: Long,
    val userId: Long
) {
    fun serialize(): ByteString {
        // The message holds a 4-byte type, a 4-byte zero, an 8-byte sub-room ID and an 8-byte user
        // ID, so 4 + 4 + 8 + 8 = 24 bytes.
        val product = ByteBuffer.allocate(24)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putInt(MessageType.SUB_ROOM_JOIN.value)
            .putInt(0)
            .putLong(subRoomId)
            .putLong(userId).array()
        return product.toByteString(0, product.size)
    }
}
