package com.dalriza.sanatan.data

import hl.i_2
import java.nio.ByteBuffer
import java.nio.ByteOrder

data class CreateGroupRequest(
    val meta: GroupMeta
) {
    val type = MessageType.GROUP_INFO_CREATE.value
    var flags: Int = 0
        private set
    
    fun serialize(): i_2 {
        // Meta is sent as its encoded string bytes after the 8-byte header, with no length prefix.
        val tmp = meta.serialize().toByteArray()
        return ByteBuffer.allocate(4 * 2 + tmp.size).order(ByteOrder.LITTLE_ENDIAN).putInt(type)
            .putInt(flags).put(tmp).array().let { i_2.a_2.d(it, 0, it.size) }
    }
}
