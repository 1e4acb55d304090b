/*
 * Builds a fixed 16-byte little-endian frame of MEMBER_INFO_REMOVE type, flag and memberId.
 */
package com.dalriza.sanatan.data

import okio.ByteString
import okio.ByteString.Companion.toByteString

import java.nio.ByteBuffer
import java.nio.ByteOrder

class RemoveMember(
    val memberId: Long
) {
    val type = MessageType.MEMBER_INFO_REMOVE.value
    var flag = 0
        private set

    /**
     * A 4-byte type, 4-byte flag and 8-byte id fill exactly 16 bytes.
     */
    fun serialize(): ByteString {
        return ByteBuffer.allocate(16)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putInt(type)
            .putInt(flag)
            .putLong(memberId)
            .array().toByteString()
    }
}
