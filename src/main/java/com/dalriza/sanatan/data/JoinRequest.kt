package com.dalriza.sanatan.data

import hl.i_2
import java.nio.ByteBuffer
import java.nio.ByteOrder

class JoinRequest(
    val subRoomId: Long,
    val userId: Long
) {
    fun serialize(): i_2 {
        // 24 bytes: type int, zero flag int, then subRoomId and userId as little-endian longs.
        val product = ByteBuffer.allocate(24)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putInt(MessageType.SUB_ROOM_JOIN.value)
            .putInt(0)
            .putLong(subRoomId)
            .putLong(userId).array()
        return i_2.a_2.d(product, 0, product.size)
    }
}
