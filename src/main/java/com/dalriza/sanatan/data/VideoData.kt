/*
 * Video playback state that round-trips through JSON with Gson.
 */
package com.dalriza.sanatan.data

import com.google.gson.Gson

data class VideoData(var videoId: String, var currentTime: Long, var name: String, var isPlaying: Boolean) {

    fun serialize(): String = Gson().toJson(this)

    companion object {
        fun fromJson(json: String): VideoData? {
            // Malformed JSON yields null rather than an exception.
            return try { Gson().fromJson(json, VideoData::class.java) } catch (ex: Exception) { null }
        }
    }
}
