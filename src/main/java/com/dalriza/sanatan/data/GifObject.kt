/*
 * Models one GIF result with its named media renditions and tags. aspect() computes a
 * width-to-height ratio from the tinygif rendition, and the object converts to and from JSON
 * through Gson.
 */
package com.dalriza.sanatan.data

import android.util.Log

import com.google.gson.Gson

data class GifObject(
    val created: Float,
    val hasaudio: Boolean,
    val id: String,
    val media_formats: Map<String,MediaObject>,
    val tags: List<String>,
    val itemurl: String,
    val hascaption: Boolean,
    val url: String
){
    // Width-to-height ratio of the "tinygif" rendition, 1.0 when unknown
    fun aspect():Double{
        val tiny = media_formats["tinygif"]
        if(tiny == null){
            return 1.0
        }

        val outdims = tiny.dims
        // Any dims list that is not exactly two long, including an empty one, gives 1.0.
        if(outdims.size == 2){
            // The Double divisor keeps the fraction, so dims of 220 and 165 give about 1.333.
            return (outdims[0] / outdims[1].toDouble())
        }
        else{
            return 1.0
        }
    }
    fun toJson(): String {
        return Gson().toJson(this)
    }
    companion object {
        fun fromJson(data: String): GifObject? {
            return try {
                Gson().fromJson(data, GifObject::class.java)
            } catch (e: Exception) {

                Log.e(
                    "BaseExtras " + GifObject::class.simpleName,
                    "Error",
                    e
                )
                null
            }
        }
    }
}
