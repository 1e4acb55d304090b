/*
 * Bundles a ticket id, opening message, contact details and message list.
 */
package com.dalriza.sanatan.data

data class SupportTicketRequest(
    val _id: String,
    val message: String,
    val contact_info: String,
    val messages: List<SupportMessage>
)
