package com.dalriza.sanatan.data

import hl.i_2
import java.nio.ByteBuffer
import java.nio.ByteOrder

data class ChatRequest(val type: Int, val flag: Int, val last_update: Long) {
    fun serialize(): i_2 {
        // 32 bytes are allocated but only 16 are written, so the tail stays zero.
        return ByteBuffer.allocate(4 * 2 + 8 * 3).order(ByteOrder.LITTLE_ENDIAN).putInt(type)
            .putInt(flag).putLong(last_update).array().let { i_2.a_2.d(it, 0, it.size) }
    }
}
