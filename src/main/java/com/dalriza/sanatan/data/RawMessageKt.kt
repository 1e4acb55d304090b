package com.dalriza.sanatan.data

import java.nio.ByteBuffer

/**
 * Copies every byte from position to limit and leaves the buffer fully consumed.
 */
fun getByteArray(buffer: ByteBuffer): ByteArray {
    val array = ByteArray(buffer.remaining())
    buffer.get(array)
    return array
}
