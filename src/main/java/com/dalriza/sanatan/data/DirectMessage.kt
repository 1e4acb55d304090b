/*
 * Builds and reads the binary frame for a direct message. The frame is a little-endian header
 * holding type, flag, connect_id and sender, followed by the details encoded as JSON.
 */
package com.dalriza.sanatan.data

import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.nio.ByteBuffer
import java.nio.ByteOrder

data class DirectMessage(
    val type: Int,
    val flag: Int,
    val connect_id: Long,
    val sender: Long,
    val directMessageDetails: DirectMessageDetails
) {
    /**
     * Expects the caller to have already read type from byteBuffer. The remaining fields are read
     * in declaration order, so the buffer's position and byte order must match the layout
     * serialize writes.
     */
    constructor(type: Int, byteBuffer: ByteBuffer) : this(
        type = type,
        flag = byteBuffer.int,
        connect_id = byteBuffer.long,
        sender = byteBuffer.long,
        directMessageDetails = DirectMessageDetails.deserialize(byteBuffer.getByteArray())
    )

    fun serialize(): ByteString {
        val directMessageBytes = directMessageDetails.serialize()
        // The header is two 4-byte ints plus two 8-byte longs, which makes 24 bytes; 100 detail
        // bytes give a 124-byte frame.
        val byte = ByteBuffer.allocate(24 + directMessageBytes.size)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putInt(this.type)
            .putInt(this.flag)
            .putLong(this.connect_id)
            .putLong(this.sender)
            .put(directMessageBytes)
            .array()
        return byte.toByteString(0, byte.size)
    }
}
