package com.dalriza.sanatan.data

import hl.i_2
import java.nio.ByteBuffer
import java.nio.ByteOrder

class MemberMetaRequest(
    val memberMeta: MemberMeta
){
    val type = MessageType.MEMBER_INFO_UPDATE.value
    var flag = 0
        private set
    fun serialize(): i_2 {
        // Little endian binary serialization
        val serialized_meta = memberMeta.serialize()
        // An 8-byte header (type, flag) precedes the JSON body with no length field; a 50-byte
        // body gives 58 bytes.
        val serialized = ByteBuffer.allocate(8+ serialized_meta.size)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putInt(type)
            .putInt(flag)
            .put(serialized_meta)
            .array()
        return i_2.a_2.d(serialized, 0, serialized.size)
    }
}
