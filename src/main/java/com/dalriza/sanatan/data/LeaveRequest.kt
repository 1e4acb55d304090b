/*
 * Encodes a request to leave a sub-room as a fixed 24-byte little-endian frame: a 4-byte message
 * type, 4 zero bytes, then the 8-byte sub-room id and the 8-byte user id.
 */
package com.dalriza.sanatan.data

import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.nio.ByteBuffer
import java.nio.ByteOrder

class LeaveRequest(
    val subRoomId: Long,
    val userId: Long
) {
    fun serialize(): ByteString {
        // Little endian binary serialization
        val serialized = ByteBuffer.allocate(24)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putInt(MessageType.SUB_ROOM_LEAVE.value)
            .putInt(0)
            .putLong(subRoomId)
            .putLong(userId)
            .array()
        return serialized.toByteString(0, serialized.size)
    }
}
