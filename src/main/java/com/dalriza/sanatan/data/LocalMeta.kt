/*
 * Holds a font size, a link list and an optional YouTube link, written to and read from Gson JSON
 * under the short keys f, ll and yl.
 */
package com.dalriza.sanatan.data

import com.google.gson.annotations.SerializedName

import com.google.gson.Gson

data class LocalMeta(
    @SerializedName("f") var fontSize: Int = 0,
    @SerializedName("ll") val linkList: MutableList<LinkList> = mutableListOf(),
    @SerializedName("yl") var youtubeLink: String? = null
) {
    fun toJson(): String {
        return Gson().toJson(this)
    }

    companion object {
        /**
         * Null input or any parse exception yields null, so callers never see a Gson error.
         */
        fun from(value: String?): LocalMeta? {
            if (value == null) return null
            return try {
                Gson().fromJson(value, LocalMeta::class.java) as LocalMeta?
            } catch (e: Exception) {
                null
            }
        }
    }
}
