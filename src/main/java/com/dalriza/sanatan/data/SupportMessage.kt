/*
 * Groups five required fields for one message; t and user_id are Long.
 */
package com.dalriza.sanatan.data

data class SupportMessage(
    val name: String,
    val mtype: String,
    val message: String,
    val t: Long,
    val user_id: Long
)
