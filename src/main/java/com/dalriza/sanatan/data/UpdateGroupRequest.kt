package com.dalriza.sanatan.data

import hl.i_2
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Meta arrives already encoded, so callers choose its format.
 */
class UpdateGroupRequest(val meta: ByteArray) {

    val type: Int = MessageType.GROUP_INFO_UPDATE.value
    var flag: Int = 0
        private set

    fun serialize(): i_2 {
        // Type and flag take 8 bytes, then meta, with no length prefix.
        val buffer =
            ByteBuffer.allocate(Integer.BYTES + Integer.BYTES + meta.size)
                .order(ByteOrder.LITTLE_ENDIAN)
                .putInt(type)
                .putInt(flag)
                .put(meta)

        val bytes = buffer.array()
        return i_2.a_2.d(bytes, 0, bytes.size)
    }
}
