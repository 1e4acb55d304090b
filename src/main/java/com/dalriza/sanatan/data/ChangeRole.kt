/*
 * Encodes a role change for one user as a 20-byte little-endian message.
 */
package com.dalriza.sanatan.data

import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.nio.ByteBuffer
import java.nio.ByteOrder

class ChangeRole(
    val userId: Long, val role: Int
) {
    val type: Int = MessageType.MEMBER_INFO_CHANGE_ROLE.value
    var flag: Int = 0
        private set
    
    fun serialize(): ByteString {
        // Layout is type (4), flag (4), userId (8) and role (4), which exactly fills 4*3+8 = 20
        // bytes.
        return ByteBuffer.allocate(4 * 3 + 8).order(ByteOrder.LITTLE_ENDIAN).putInt(type)
            .putInt(flag).putLong(userId).putInt(role).array().let { it.toByteString(0, it.size) }
    }
}
