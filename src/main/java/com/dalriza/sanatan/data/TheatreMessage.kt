/*
 * Theatre playback state as JSON, using one shared Gson instance.
 */
package com.dalriza.sanatan.data

import com.google.gson.Gson

data class TheatreMessage(
    val videoId: String,
    val time: Long,
    val systemTime: Long
) {
    fun serialize(): String {
        return gson.toJson(this)
    }

    companion object {
        val gson = Gson()
        /**
         * Unlike SubRoomMeta.fromJson, this lets Gson's parse exceptions reach the caller.
         */
        fun fromJson(data: String): TheatreMessage = gson.fromJson(data, TheatreMessage::class.java)
    }
}
