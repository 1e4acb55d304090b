package com.dalriza.sanatan.data

import com.google.gson.Gson
import fk.a_2
import th.b_2

data class MemberMeta(
    @b_2("u")
    val user_name: String?,
    @b_2("p")
    val phone: String?,
    @b_2("d")
    val dfile_id: String?,
    @b_2("n")
    val name: String?,
    @b_2("i")
    val invitedBy: String? = null
) {
    /**
     * A default Gson omits null fields, so absent values produce no JSON key.
     */
    fun serialize(): ByteArray {
        return Gson().toJson(this).toByteArray(a_2.b)
    }
}
