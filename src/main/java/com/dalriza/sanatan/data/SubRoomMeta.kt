/*
 * Converts a sub-room's name and type to and from JSON with Gson. fromJson returns null if parsing
 * throws, so callers must handle a missing result rather than catch an exception.
 */
package com.dalriza.sanatan.data

import com.google.gson.Gson

class SubRoomMeta(
    val name: String,
    val type: SubRoomType
) {
    fun serialize(): String {
        val gson = Gson()
        return gson.toJson(this)
    }

    companion object {
        fun fromJson(json: String): SubRoomMeta? {
            return try {
                val gson = Gson()
                gson.fromJson(json, SubRoomMeta::class.java)
            } catch (exception: Exception) {
                null
            }
        }
    }
}
