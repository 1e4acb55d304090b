/*
 * Holds group_id, msg and qtype; _id defaults to null when omitted.
 */
package com.dalriza.sanatan.data

data class QuestionRequest(
    val group_id: Long,
    val msg: String,
    val qtype: String,
    val _id: String? = null
)
