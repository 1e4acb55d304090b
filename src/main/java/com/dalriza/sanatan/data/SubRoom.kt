/*
 * Decodes a sub-room header from a ByteBuffer and keeps its members and per-user data in Compose
 * snapshot collections, so Compose readers observe changes. addRoomData replaces both wholesale,
 * while addUser, removeUser and updateData change single entries, and addUser skips duplicates.
 */
package com.dalriza.sanatan.data

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

import okio.ByteString

import java.nio.ByteBuffer

data class SubRoom(
    val type: Int,
    val flag: Int,
    val requestId: Long,
    val id: Long,
    val creator: Long,
    val meta: String,
    var users: SnapshotStateList<Long> = SnapshotStateList(),
    var subRoomData: SnapshotStateMap<Long, SubRoomData> = SnapshotStateMap(),
    val joined: Boolean = false
) {
    var requested: Boolean by mutableStateOf(false)

    /**
     * Parsed once, on first access; meta is a val and never changes.
     */
    val currentMeta by lazy {
        SubRoomMeta.fromJson(meta)
    }

    /**
     * Consumes flag, requestId, id and creator in that order from the buffer's current position,
     * then decodes meta as UTF-8.
     */
    constructor(
        type: Int,
        byteBuffer: ByteBuffer
    ) : this(
        type = type,
        flag = byteBuffer.getInt(),
        requestId = byteBuffer.getLong(),
        id = byteBuffer.getLong(),
        creator = byteBuffer.getLong(),
        meta = String(byteBuffer.getByteArray(), Charsets.UTF_8),
    )

    // Reads a count-prefixed list of user ids, then a count-prefixed map of user id to room data
    fun addRoomData(byteBuffer: ByteBuffer) {
        val users = (0 until byteBuffer.getLong()).map {
            byteBuffer.getLong()
        }.toMutableList()
        // Each key is read before SubRoomData consumes its bytes, so the pair order matches the
        // buffer layout.
        val data = (0 until byteBuffer.getLong()).associate { byteBuffer.getLong() to SubRoomData(byteBuffer) }.toMutableMap()
        // Both collections are parsed in full before clearing, so a read failure leaves the old
        // state in place.
        this.users.clear()
        this.users.addAll(users)
        subRoomData.clear()
        subRoomData.putAll(data)
    }

    fun joinRequest(creator: Long): ByteString {
        return JoinRequest(id, creator).serialize()
    }

    fun leaveRequest(remover: Long): ByteString {
        return LeaveRequest(id, remover).serialize()
    }

    fun addUser(userId: Long) {
        if (userId !in users)
            users.add(userId)
    }

    fun removeUser(userId: Long) {
        users.remove(userId)
    }

    fun updateData(userId: Long, value: ByteBuffer) {
        subRoomData[userId] = SubRoomData(value)
    }
}
