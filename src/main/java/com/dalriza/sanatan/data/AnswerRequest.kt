/*
 * Immutable request payload; every field is required except _id, which defaults to null.
 */
package com.dalriza.sanatan.data

data class AnswerRequest(
    val group_id: Long,
    val msg: String,
    val atype: String,
    val question_id: String,
    val _id: String? = null
)
