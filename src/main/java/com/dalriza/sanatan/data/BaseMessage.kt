package com.dalriza.sanatan.data

import hl.i_2
import java.nio.ByteBuffer
import java.nio.ByteOrder

data class BaseMessage(val type: Int, val flag: Int) {
    fun serialize(): i_2 {
        // The buffer is 24 bytes, but only type and flag fill the first 8; the other 16 stay zero.
        return ByteBuffer.allocate(4 * 2 + 8 * 2).order(ByteOrder.LITTLE_ENDIAN).putInt(type)
            .putInt(flag).array().let { i_2.a_2.d(it, 0, it.size) }
    }
}
