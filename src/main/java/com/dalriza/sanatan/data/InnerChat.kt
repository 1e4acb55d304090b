/*
 * Carries one chat payload, made of JSON text fields plus an optional raw binary blob, and
 * encrypts or decrypts it with AES-GCM under a caller-supplied key. serialize packs a
 * length-prefixed blob and the JSON, encrypts them, and puts a random nonce in front. deserialize
 * reverses those steps on the same layout. When decryption or parsing fails, deserialize returns a
 * placeholder text message and does not throw.
 */
package com.dalriza.sanatan.data

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

class InnerChat(
    @Transient var binaryData: ByteArray = ByteArray(0),
    @SerializedName("d")
    val data: String,
    @SerializedName("c")
    val content_type: String,
    @SerializedName("r")
    val reply_id: String? = null,
    @SerializedName("p")
    val parent_id: String? = null,
    @SerializedName("m")
    val meta: String? = null
) {

    //region serialize and deserialize
    companion object {

        /**
         * One Gson instance is shared by serialize and deserialize.
         */
        val gson = Gson()

        fun deserialize(spec: SecretKeySpec, data: ByteArray): InnerChat {
            // Input layout: nonce (one cipher block) followed by the GCM ciphertext
            val decryptedByteArray: ByteArray? = try {
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                // The first blockSize bytes (16 for AES) are read as the nonce, with a 128-bit
                // authentication tag.
                val parameterSpecGCM = GCMParameterSpec(128, data, 0, cipher.blockSize)
                cipher.init(Cipher.DECRYPT_MODE, spec, parameterSpecGCM)
                // The ciphertext and tag start right after the nonce. A wrong key or altered bytes
                // fail the tag check and arrive here as null.
                cipher.doFinal(data, cipher.blockSize, data.size - cipher.blockSize)
            } catch (e: Exception) {
                null
            }
            return try {
                if (decryptedByteArray != null) {
                    val decryptedByteBuffer = ByteBuffer.allocate(decryptedByteArray.size)
                        .order(ByteOrder.LITTLE_ENDIAN)
                        .put(decryptedByteArray)
                    // Rewinds after put, so that reading starts at the length prefix.
                    decryptedByteBuffer.position(0)
                    // If the prefix is 3, three binary bytes are read and the JSON follows. A
                    // prefix larger than the remaining bytes throws, and the catch turns that into
                    // the placeholder.
                    val binaryData = ByteArray(decryptedByteBuffer.int)
                    decryptedByteBuffer.get(binaryData)
                    val jsonString = decryptedByteBuffer.getByteArray().decodeToString()
                    val innerChat = gson.fromJson(jsonString, InnerChat::class.java)
                    innerChat.binaryData = binaryData
                    innerChat
                } else {
                    // This placeholder is also what the catch below returns, so callers see a text
                    // message rather than an exception.
                    InnerChat(data = "Some problem in decryption", content_type = "text")
                }
            } catch (e: Exception) {
                InnerChat(data = "Some problem in decryption", content_type = "text")
            }
        }
    }

    fun serialize(spec: SecretKeySpec): ByteArray {
        // binaryData is left out of this JSON because it is @Transient.
        val jsonString = gson.toJson(this).encodeToByteArray()
        // Plain layout: binary length, binary data, then the JSON fields
        val appData = ByteBuffer.allocate(4 + binaryData.size + jsonString.size)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putInt(binaryData.size)
            .put(binaryData)
            .put(jsonString)
            .array()
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        val secureRandom = SecureRandom()
        // A fresh random nonce is made on every call. GCM must not reuse a nonce under the same
        // key.
        val nonce = ByteArray(cipher.blockSize)
        secureRandom.nextBytes(nonce)
        val parameterSpecGCM = GCMParameterSpec(128, nonce)
        cipher.init(Cipher.ENCRYPT_MODE, spec, parameterSpecGCM)
        val encryptedData = cipher.doFinal(appData)
        // The output is the nonce followed by the ciphertext and its 16-byte tag. A 100-byte
        // plaintext gives 16 + 100 + 16 = 132 bytes, which matches how deserialize splits it.
        val finalData = ByteArray(encryptedData.size + nonce.size)
        nonce.copyInto(finalData)
        encryptedData.copyInto(finalData, cipher.blockSize)
        return finalData
    }
    //endregion

}
