/*
 * Holds nullable file metadata that Gson serializes under single-letter keys such as "w" and "h",
 * and toMeta and fromMeta convert between an instance and that JSON string.
 */
package com.dalriza.sanatan.data

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class DfileMeta(
    @SerializedName("w") val width: Int? = null,
    @SerializedName("h") val height: Int? = null,
    @SerializedName("s") val size: Long? = null,
    @SerializedName("a") val aspect: Double? = null,
    @SerializedName("d") val duration: Int? = null,
    @SerializedName("c") val pageCount: Int? = null,
) {
    /**
     * Gson leaves out null fields by default, so unset values add no keys.
     */
    fun toMeta(): String {
        return Gson().toJson(this)
    }

    companion object {
        /**
         * Keys missing from the JSON leave their fields null.
         */
        fun fromMeta(meta: String): DfileMeta {
            return Gson().fromJson(meta, DfileMeta::class.java)
        }
    }
}
