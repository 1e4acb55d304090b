/*
 * Builds the binary accept-or-reject message for a member request: a little-endian header of three
 * ints, followed by the member meta's serialized bytes.
 */
package com.dalriza.sanatan.data

import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.nio.ByteBuffer
import java.nio.ByteOrder

class GroupMemberRequest(
    val state: GroupState,
    val meta: MemberMeta
) {

    //region Potocol
    val type = MessageType.MEMBER_INFO_ACCEPT_REJECT.value
    /**
     * Nothing shown assigns it, so it is written as 0.
     */
    var flag = 0
        private set
    //endregion
    fun serialize(): ByteString {
        val serializeMeta = meta.serialize()
        // The header is type, flag and state value at 4 bytes each, which makes 12; a 40-byte meta
        // gives a 52-byte buffer.
        val appData = ByteBuffer.allocate(12 + serializeMeta.size)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putInt(type).putInt(flag).putInt(state.value).put(serializeMeta).array()
        return appData.toByteString(0, appData.size)
    }
}
