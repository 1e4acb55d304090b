/*
 * Pairs one SupportMessage with the id of the ticket it belongs to.
 */
package com.dalriza.sanatan.data

data class TicketMessage(
    val ticket_id: String,
    val message: SupportMessage
)
