/*
 * Converts a group's name and description to and from JSON whose keys are "n" and "d".
 */
package com.dalriza.sanatan.data

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class GroupMeta(

    @SerializedName("n")
    val name: String? = null,
    @SerializedName("d")
    val desc: String? = null,
) {
    companion object {
        /**
         * Keys missing from the input leave the matching fields null.
         */
        fun fromMeta(data: String): GroupMeta = Gson().fromJson(data, GroupMeta::class.java)
    }

    fun serialize(): String {
        return Gson().toJson(this)
    }

}
