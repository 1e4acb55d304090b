/*
 * Kinds of sub-room, with Theatre as the only one; Gson writes this name into SubRoomMeta JSON.
 */
package com.dalriza.sanatan.data

enum class SubRoomType {
    Theatre
}
