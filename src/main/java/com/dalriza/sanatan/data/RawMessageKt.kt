/*
 * Copies every remaining byte and advances the position to the limit.
 */
package com.dalriza.sanatan.data

import java.nio.ByteBuffer

fun ByteBuffer.getByteArray(): ByteArray {
    val array = ByteArray(remaining())
    get(array)
    return array
}
