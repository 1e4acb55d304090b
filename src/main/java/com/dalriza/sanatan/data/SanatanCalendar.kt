/*
 * Holds a list of months and builds one from a JSON string through Gson.
 */
package com.dalriza.sanatan.data

import com.google.gson.Gson

data class SanatanCalendar(
    val months: List<SanatanMonth>
) {
    companion object {
        fun fromJson(s: String) = Gson().fromJson(s, SanatanCalendar::class.java)
    }
}
