package com.dalriza.sanatan.data

import hl.i_2
import java.nio.ByteBuffer
import java.nio.ByteOrder

class FetchSubRoom {
    var flag: Int = 0
        private set
    val type: MessageType = MessageType.SUB_ROOM_FETCH

    fun serialize(): i_2 {
        // 8-byte frame of type then flag; nothing here sets flag, so it stays 0.
        val bytes = ByteBuffer.allocate(8)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putInt(type.value)
            .putInt(flag)
            .array()
        return i_2.d.d(bytes, 0, bytes.size)
    }
}
