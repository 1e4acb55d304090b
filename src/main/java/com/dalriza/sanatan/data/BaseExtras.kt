package com.dalriza.sanatan.data

import com.google.gson.Gson

/**
 * Supertype of every page post's extra: the parsed form of a post's `extra` JSON.
 */
open class BaseExtras {
    companion object {
        /**
         * Parses an extra JSON into the type the caller declares; a parse failure gives null.
         */
        inline fun <reified T : BaseExtras> from(json: String): T? {
            return try {
                Gson().fromJson(json, T::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }
}
