/*
 * Decodes an end frame whose type was already read, then reads flag, count and updated_at from the
 * buffer in that order.
 */
package com.dalriza.sanatan.data

import java.nio.ByteBuffer

data class EndMessage(
    val type: Int,
    val flag: Int,
    val count: Long,
    val updated_at: Long
) {
    constructor(type: Int, byteBuffer: ByteBuffer) : this(
        type = type,
        flag = byteBuffer.int,
        count = byteBuffer.long,
        updated_at = byteBuffer.long
    )
}
