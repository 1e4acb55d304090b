/*
 * Holds one support ticket with its message thread, status text and two numeric timestamps.
 */
package com.dalriza.sanatan.data

data class SupportTicket(
    var _id: String,
    val message: String,
    val user_id: Long,
    val contact_info: String,
    val created_at: Double,
    val updated_at: Double,
    val messages: List<SupportMessage>,
    val status: String
)
