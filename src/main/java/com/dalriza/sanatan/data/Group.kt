/*
 * Stores a group as a Room row and decodes one from a binary buffer. fromBinary reads the fixed
 * fields in order, then parses trailing metadata text into name and desc, which are @Ignore fields
 * that Room does not persist. spec turns secret into an AES key on first use.
 */
package com.dalriza.sanatan.data

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import java.nio.ByteBuffer
import javax.crypto.spec.SecretKeySpec

@Entity(
    indices = [Index("_id")]
)
data class Group(
    @PrimaryKey val _id: Long,
    val user_id: Long,
    val created_at: Long,
    val updated_at: Long,
    val created_by: Long,
    val msg_updated: Long,
    val members_updated: Long,
    val secret: ByteArray,
    val parent: Long = 0,
    val type: Int = GroupFlag.PRIVATE_SINGLE.value,
    val extra: Int = 0,
    val state: Int,
    val role: Int,
    @Ignore var name: String = "",
    @Ignore var desc: String = "",
    @Ignore var invitedBy: String? = null,
    @Ignore var synced: Boolean = false,
) {
    /**
     * Built once per instance from secret; fromBinary always reads 16 secret bytes, which gives an
     * AES-128 key.
     */
    @delegate:Ignore
    val spec by lazy { SecretKeySpec(secret, 0, secret.size, "AES") }

    companion object {
        /**
         * Each get advances the buffer, so the argument order here must match the sender's layout:
         * six longs, 16 secret bytes, parent, then four ints for type, extra, state and role.
         * user_id comes from the caller, not the buffer.
         */
        fun fromBinary(byteBuffer: ByteBuffer, user: Long): Group {
            val r = Group(
                _id = byteBuffer.getLong(),
                created_at = byteBuffer.getLong(),
                updated_at = byteBuffer.getLong(),
                created_by = byteBuffer.getLong(),
                msg_updated = byteBuffer.getLong(),
                members_updated = byteBuffer.getLong(),
                secret = ByteArray(16).also { byteBuffer.get(it) },
                parent = byteBuffer.getLong(),
                type = byteBuffer.getInt(),
                extra = byteBuffer.getInt(),
                state = byteBuffer.getInt(),
                role = byteBuffer.getInt(),
                user_id = user,
                synced = true
            )

            // The metadata bytes come after the fixed fields, and a null name or desc becomes an
            // empty string.
            val (n, d) = GroupMeta.fromMeta(String(byteBuffer.getByteArray(), Charsets.UTF_8)).let { it.name to it.desc }
            r.name = n ?: ""
            r.desc = d ?: ""

            return r
        }
    }

    /**
     * Only name is passed to GroupMeta here, not desc.
     */
    fun getMetaString() = GroupMeta(name).serialize().toByteArray()
}

typealias GroupId = Long

fun User.toMemberMeta() = MemberMeta(user_name, phone, dfile_id, name, null)
