package com.dalriza.sanatan.data

import serialization.JsonKey

import com.google.gson.Gson

data class LocalMeta(
    @JsonKey("f") var fontSize: Int = 0,
    @JsonKey("ll") val linkList: MutableList<LinkList> = mutableListOf(),
    @JsonKey("yl") var youtubeLink: String? = null
) {
    /**
     * Builds a new Gson on each call.
     */
    fun toJson(): String {
        return Gson().toJson(this)
    }

    companion object {
        /**
         * Returns null both for null input and for any exception while parsing, so callers cannot
         * tell missing metadata from unreadable metadata.
         */
        fun from(value: String?): LocalMeta? {
            if (value == null) return null
            return try {
                Gson().c(LocalMeta::class.java, value) as LocalMeta?
            } catch (e: Exception) {
                null
            }
        }
    }
}
