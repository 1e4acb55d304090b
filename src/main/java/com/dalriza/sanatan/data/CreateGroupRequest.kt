/*
 * Encodes a group-creation request as little-endian type and flags, followed by the serialized
 * group meta bytes.
 */
package com.dalriza.sanatan.data

import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.nio.ByteBuffer
import java.nio.ByteOrder

data class CreateGroupRequest(
    val meta: GroupMeta
) {
    val type = MessageType.GROUP_INFO_CREATE.value
    var flags: Int = 0
        private set
    
    fun serialize(): ByteString {
        val tmp = meta.serialize().toByteArray()
        // With 8 header bytes, a meta of n bytes gives an n+8 byte message; flags stays 0 because
        // nothing in the class sets it.
        return ByteBuffer.allocate(4 * 2 + tmp.size).order(ByteOrder.LITTLE_ENDIAN).putInt(type)
            .putInt(flags).put(tmp).array().let { it.toByteString(0, it.size) }
    }
}
