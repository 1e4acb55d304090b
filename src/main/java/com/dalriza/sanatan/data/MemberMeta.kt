/*
 * Member profile fields that serialize to UTF-8 JSON under the one-letter keys from the
 * annotations. A default Gson instance leaves out null fields, so unset values do not appear in
 * the output.
 */
package com.dalriza.sanatan.data

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class MemberMeta(
    @SerializedName("u")
    val user_name: String?,
    @SerializedName("p")
    val phone: String?,
    @SerializedName("d")
    val dfile_id: String?,
    @SerializedName("n")
    val name: String?,
    @SerializedName("i")
    val invitedBy: String? = null
) {
    fun serialize(): ByteArray {
        return Gson().toJson(this).toByteArray(Charsets.UTF_8)
    }
}
