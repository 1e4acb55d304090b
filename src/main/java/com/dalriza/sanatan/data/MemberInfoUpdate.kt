package com.dalriza.sanatan.data

import hl.i_2
import java.nio.ByteBuffer
import java.nio.ByteOrder

data class MemberInfoUpdate(
    val messageType: MessageType,
    val last_update: Long
) {
    /**
     * Fields fill the first 16 bytes (type, zero flag, last_update); the other 16 of 32 stay zero.
     */
    fun serialize(): i_2 {
        // Little endian binary serialization
        val serialized =  ByteBuffer.allocate(32)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putInt(messageType.value)
            .putInt(0)
            .putLong(last_update)
            .array()


        return i_2.a_2.d(serialized, 0, serialized.size)
    }
}
