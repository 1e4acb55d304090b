/*
 * Holds a user's online-status record and packs it into a 24-byte little-endian binary frame as
 * okio ByteString, in the order type, flag, updated_at, user_id.
 */
package com.dalriza.sanatan.data

import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.nio.ByteBuffer
import java.nio.ByteOrder

data class UserOnlineStatus (
    val type: Int,
    val flag: Int,
    val updated_at: Long,
    val user_id: Long
) {

    /**
     * Takes type from the caller and reads only flag, updated_at and user_id from the buffer's
     * current position, using the buffer's own byte order, so the caller positions it past any
     * type field.
     */
    constructor(type: Int, byteBuffer: ByteBuffer): this(
        type = type,
        flag = byteBuffer.int,
        updated_at = byteBuffer.long,
        user_id = byteBuffer.long
    )

    fun serialize(): ByteString {
        // 24 bytes is 4 + 4 + 8 + 8 for the two Ints and two Longs.
        val byteArray = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN)
            .putInt(type)
            .putInt(flag)
            .putLong(updated_at)
            .putLong(user_id).array()

        return byteArray.toByteString(0, byteArray.size)
    }
}
