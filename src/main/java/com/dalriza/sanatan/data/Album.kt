/*
 * Album with a name and a string list, converted to and from JSON with Gson.
 */
package com.dalriza.sanatan.data

import com.google.gson.Gson

data class Album(
    var name: String, var list: List<String>
) {
    companion object {
        fun fromString(data: String): Album {
            // Builds a new Album from a JSON string.
            return Gson().fromJson(data, Album::class.java)
        }
    }

    fun serialize(): String {
        return Gson().toJson(this)
    }
}
