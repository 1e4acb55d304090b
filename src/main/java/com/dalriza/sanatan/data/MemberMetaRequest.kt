/*
 * Frames member metadata for sending: an 8-byte little-endian header holding the
 * member-info-update type and a flag, followed by the JSON bytes of the MemberMeta.
 */
package com.dalriza.sanatan.data

import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.nio.ByteBuffer
import java.nio.ByteOrder

class MemberMetaRequest(
    val memberMeta: MemberMeta
){
    val type = MessageType.MEMBER_INFO_UPDATE.value
    /**
     * Only this class can set the flag, and it never changes it, so the header's second int is
     * always 0.
     */
    var flag = 0
        private set
    fun serialize(): ByteString {
        // Little endian binary serialization
        val serialized_meta = memberMeta.serialize()
        // The buffer size is the 8 header bytes plus the payload length, so a 40-byte JSON payload
        // gives a 48-byte frame.
        val serialized = ByteBuffer.allocate(8+ serialized_meta.size)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putInt(type)
            .putInt(flag)
            .put(serialized_meta)
            .array()
        return serialized.toByteString(0, serialized.size)
    }
}
