/*
 * Group request carrying type, flag, group id, sender and a UTF-8 text payload, read from a buffer
 * or written as little-endian bytes.
 */
package com.dalriza.sanatan.data

import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.nio.ByteBuffer
import java.nio.ByteOrder

data class BaseRequest(
	val type: Int, val flag: Int, val group_id: Long, val sender: Long, val data: String = ""
) {
	/**
	 * Reads flag, group_id and sender in that order from the buffer's current position; type comes
	 * from the caller, so it must already have been read.
	 */
	constructor(type: Int, byteBuffer: ByteBuffer) : this(
		type,
		byteBuffer.getInt(),
		byteBuffer.getLong(),
		byteBuffer.getLong(),
		byteBuffer.getByteArray().toString(Charsets.UTF_8)
	)
	
	fun serialize(): ByteString {
		// The header is 24 bytes, followed by the raw data bytes with no length prefix, so data
		// "ab" gives 26 bytes.
		val buffer = ByteBuffer.allocate(data.toByteArray().size + 8 * 3).order(ByteOrder.LITTLE_ENDIAN)
			.putInt(type).putInt(flag).putLong(group_id).putLong(sender)
		if (data.isNotEmpty()) {
			buffer.put(data.toByteArray())
		}
		return buffer.array().let { it.toByteString(0, it.size) }
	}
}
