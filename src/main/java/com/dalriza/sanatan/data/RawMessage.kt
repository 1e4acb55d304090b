/*
 * Converts chat messages to and from a binary frame: a 64-byte header followed by the InnerChat
 * payload encrypted with a SecretKeySpec. The Message constructor splits a UUID into two longs,
 * and serialize writes the frame. The ByteBuffer constructor reads a frame back, and toMessage
 * rebuilds a Message with the UUID as its id.
 */
package com.dalriza.sanatan.data

import okio.ByteString
import okio.ByteString.Companion.toByteString

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.UUID

import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec

data class RawMessage(
    val type: Int,
    var flag: Int,
    val msg_id1: Long,
    val msg_id2: Long,
    val sender: Long,
    val created_at: Long,
    val updated_at: Long,
    val msg_for: Long,
    val state: Int,
    val messageType: Int,
    val innerChat: InnerChat,
) {
    /**
     * Only the payload fields are copied, and binaryData starts empty. The message's own id is
     * replaced by the given uuid's two halves.
     */
    constructor(message: Message, uuid: UUID):
            this(
                type = message.type,
                flag = message.flag,
                msg_id1 = uuid.mostSignificantBits,
                msg_id2 = uuid.leastSignificantBits,
                sender = message.sender,
                created_at = message.created_at,
                updated_at = message.updated_at,
                msg_for = message.msg_for,
                state = message.state,
                messageType = message.messageType,
                innerChat = InnerChat(
                    binaryData = byteArrayOf(),
                    data = message.data,
                    content_type = message.content_type,
                    reply_id = message.reply_id,
                    parent_id = message.parent_id,
                    meta = message.meta
                )
            )

    // The message id halves are big-endian, all other fields little-endian.
    constructor(type: Int, byteBuffer: ByteBuffer, spec: SecretKeySpec) :
            this(
                type = type,
                flag = byteBuffer.int,
                msg_id1 = byteBuffer.order(ByteOrder.BIG_ENDIAN).long,
                msg_id2 = byteBuffer.long,
                sender = byteBuffer.order(ByteOrder.LITTLE_ENDIAN).long,
                created_at = byteBuffer.long,
                updated_at = byteBuffer.long,
                msg_for = byteBuffer.long,
                state = byteBuffer.int,
                messageType = byteBuffer.int,
                innerChat = InnerChat.deserialize(spec, byteBuffer.getByteArray())
            )

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Any of the listed cryptographic exceptions from innerChat.serialize reaches the caller.
     * Encryption runs before allocation because the buffer size depends on the ciphertext length.
     */
    fun serialize(spec: SecretKeySpec): ByteString {
        val encryptedMessageBytes = innerChat.serialize(spec)
        // The header is 4+4+8*6+4+4 = 64 bytes, so a 100-byte encrypted payload gives a 164-byte
        // frame.
        val byteBuffer = ByteBuffer.allocate(4 + 4 + 8 + 8 + 8 + 8 + 8 + 8 + 4 + 4 + encryptedMessageBytes.size)
        // Byte order switches to big-endian only for the two id halves, so the UUID's bytes appear
        // in standard order. The reading constructor must take these fields in exactly this
        // sequence. It expects type to be read already, and it reads flag in whatever order the
        // buffer is already set to.
        return byteBuffer
            .order(ByteOrder.LITTLE_ENDIAN)
            .putInt(type)
            .putInt(flag)
            .order(ByteOrder.BIG_ENDIAN)
            .putLong(msg_id1)
            .putLong(msg_id2)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putLong(sender)
            .putLong(created_at)
            .putLong(updated_at)
            .putLong(msg_for)
            .putInt(state)
            .putInt(messageType)
            .put(encryptedMessageBytes)
            .array().toByteString()
    }

    /**
     * group_id is set to the caller's own id, not taken from the wire.
     */
    fun toMessage(myId: Long): Message {
        // UUID(msg_id1, msg_id2) reverses the split done in the Message constructor, so a round
        // trip keeps the same id string.
        return Message(
            _id = UUID(msg_id1, msg_id2).toString(),
            type = type,
            flag = flag,
            created_at = created_at,
            updated_at = updated_at,
            msg_for = msg_for,
            sender = sender,
            messageType = messageType,
            state = state,
            parent_id = innerChat.parent_id,
            data = innerChat.data,
            reply_id = innerChat.reply_id,
            meta = innerChat.meta,
            content_type = innerChat.content_type,
            group_id = myId
        )
    }
}
