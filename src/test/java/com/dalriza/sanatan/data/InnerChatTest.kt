/*
 * Checks InnerChat's serialize and deserialize with AES keys: a round trip keeps the text, the
 * reply id and the binary part, and deserializing with another key yields a fixed placeholder text
 * rather than throwing.
 */
package com.dalriza.sanatan.data

import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class InnerChatTest {
    private val key = SecretKeySpec(ByteArray(32) { it.toByte() }, "AES")

    @Test
    fun encryptedPayloadRoundTripsWithItsBinaryPart() {
        val chat = InnerChat(byteArrayOf(1, 2, 3), data = "jai", content_type = "text", reply_id = "r1")
        val back = InnerChat.deserialize(key, chat.serialize(key))
        assertEquals("jai", back.data)
        assertEquals("r1", back.reply_id)
        assertArrayEquals(byteArrayOf(1, 2, 3), back.binaryData)
    }

    @Test
    fun wrongKeyGivesThePlaceholderMessage() {
        val sealed = InnerChat(data = "jai", content_type = "text").serialize(key)
        // A different 32-byte key, so decrypting the sealed payload cannot succeed.
        val other = SecretKeySpec(ByteArray(32), "AES")
        assertEquals("Some problem in decryption", InnerChat.deserialize(other, sealed).data)
    }
}
