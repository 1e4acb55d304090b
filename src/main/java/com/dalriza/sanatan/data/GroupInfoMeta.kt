/*
 * Reads a group ID and an optional JSON member meta from a byte buffer, keeping only the inviter
 * from that JSON.
 */
package com.dalriza.sanatan.data

import com.google.gson.Gson
import java.nio.ByteBuffer

data class GroupInfoMeta(
    val group_id: Long,
    var invitedBy : String? = null
) {

    companion object {
        fun fromByteArray(byteBuffer: ByteBuffer): GroupInfoMeta {
            val meta = GroupInfoMeta(byteBuffer.long)
            val metaString = byteBuffer.getByteArray().decodeToString()
            // An empty string leaves invitedBy null; otherwise the text is parsed as MemberMeta
            // and only its invitedBy is copied.
            if (metaString != "") {
                meta.invitedBy = Gson().fromJson(metaString, MemberMeta::class.java).invitedBy
            }
            return meta
        }
    }

}
