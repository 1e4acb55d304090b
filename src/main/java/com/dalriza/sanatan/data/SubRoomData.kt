/*
 * Holds one sub-room data entry (a user id, a timestamp and a text payload) and converts it to and
 * from binary. The ByteBuffer constructor reads two longs and then a length-prefixed UTF-8 string,
 * using whatever byte order the buffer already has. serialize writes a little-endian message: a
 * type header, zero flags, the sub-room id and the passed id, then the entry's own fields.
 */
package com.dalriza.sanatan.data

import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.nio.ByteOrder

data class SubRoomData(val userId: Long, val lastUpdated: Long, val data: String) {
    constructor(byteBuffer: ByteBuffer) : this(
        userId = byteBuffer.long,
        lastUpdated = byteBuffer.long,
        data = readData(byteBuffer)
    )

    companion object {
        private fun readData(byteBuffer: ByteBuffer): String {
            val length = byteBuffer.long
            // Bad length prefixes are rejected before allocating, so a negative or oversized
            // length throws BufferUnderflowException instead of causing a huge allocation or a
            // short read.
            if (length < 0 || length > byteBuffer.remaining())
                throw BufferUnderflowException()
            val bytes = ByteArray(length.toInt())
            byteBuffer.get(bytes)
            return String(bytes, Charsets.UTF_8)
        }
    }

    fun serialize(subRoom: SubRoom, id: Long): ByteString {
        val binData = data.toByteArray()
        // The fixed part is 48 bytes: two ints plus five longs, the last long being the payload
        // length. For example, data "abc" gives a 51-byte message.
        val byteBuffer = ByteBuffer.allocate(/*Int*/4 + /*Int*/ 4 + /*long*/ 8 + /*long*/ 8 + /*long*/ 8 + /*long*/ 8 + /*long*/ 8 + /*byte will be written of dataLength*/ binData.size)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putInt(MessageType.SUB_ROOM_SET_DATA.value)
            .putInt(0)
            .putLong(subRoom.id)
            .putLong(id)
            .putLong(userId)
            .putLong(lastUpdated)
            .putLong(binData.size.toLong())

        for (x in binData)
            byteBuffer.put(x)

        // The writes fill the buffer exactly, so its backing array is the whole message.
        val bytes = byteBuffer.array()
        return bytes.toByteString(0, bytes.size)

    }
}
