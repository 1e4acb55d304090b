/*
 * Click record for one id and type, with a time and a count.
 */
package com.dalriza.sanatan.data

data class ClickHistory(
    val _id: String,
    val type: String,
    var time: Long,
    var count: Int
)
