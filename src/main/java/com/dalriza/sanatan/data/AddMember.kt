/*
 * Encodes a member-add message as little-endian bytes: type, flag and member_id, then the
 * serialized meta.
 */
package com.dalriza.sanatan.data

import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.nio.ByteBuffer
import java.nio.ByteOrder

class AddMember(val member_id: Long, val meta: MemberMeta) {
    val type: Int = MessageType.MEMBER_INFO_ADD.value
    var flag: Int = 0
        private set
    
    fun serialize(): ByteString {
        val tmp = meta.serialize()
        // The header is 16 bytes (two 4-byte ints plus one 8-byte long), so the total size is 16
        // plus the meta length.
        return ByteBuffer.allocate(4 * 4 + tmp.size).order(ByteOrder.LITTLE_ENDIAN).putInt(type)
            .putInt(flag).putLong(member_id).put(tmp).array().let { it.toByteString(0, it.size) }
    }
}
