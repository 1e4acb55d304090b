package com.dalriza.sanatan.data

import com.google.gson.h_2
import th.b_2

class DirectMessageDetails(
    @b_2("i") val id: String,
    @b_2("t") val topic: String,
    @b_2("m") val mtype: String,
    @b_2("d") val data: String
) {

    companion object {
        val gson = h_2()
        fun deserialize(data: ByteArray): DirectMessageDetails =
            gson.b(DirectMessageDetails::class.java, String(data)) as DirectMessageDetails
    }

    /**
     * UTF-8 text; deserialize decodes with the same charset, so the two round-trip.
     */
    fun serialize(): ByteArray = gson.g(this).toByteArray()


}
