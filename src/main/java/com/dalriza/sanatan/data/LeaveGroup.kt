/*
 * Encodes the 8-byte, little-endian message for leaving a group, which holds only the leave type
 * and a flag.
 */
package com.dalriza.sanatan.data

import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.nio.ByteBuffer
import java.nio.ByteOrder

class LeaveGroup {

    //region Potocol
    val type = MessageType.MEMBER_INFO_LEAVE.value
    /**
     * Nothing shown assigns this flag, so the second int is always written as 0.
     */
    var flag: Int = 0
        private set
    //endregion

    fun serialize(): ByteString {
        val payLoad = ByteBuffer.allocate(8)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putInt(type)
            .putInt(flag).array()
        return payLoad.toByteString(0, payLoad.size)
    }

}
