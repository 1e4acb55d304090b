/*
 * JSON payload of a direct message, with single-letter keys set by @SerializedName. A shared Gson
 * instance converts it to and from bytes.
 */
package com.dalriza.sanatan.data

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class DirectMessageDetails(
    @SerializedName("i") val id: String,
    @SerializedName("t") val topic: String,
    @SerializedName("m") val mtype: String,
    @SerializedName("d") val data: String
) {

    companion object {
        val gson = Gson()
        /**
         * Kotlin's String(ByteArray) decodes as UTF-8, which matches the toByteArray encoding in
         * serialize.
         */
        fun deserialize(data: ByteArray): DirectMessageDetails =
            gson.fromJson(String(data), DirectMessageDetails::class.java)
    }

    fun serialize(): ByteArray = gson.toJson(this).toByteArray()


}
