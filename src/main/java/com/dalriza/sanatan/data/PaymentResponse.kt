/*
 * Groups three required strings, id, data and checksum, compared by value.
 */
package com.dalriza.sanatan.data

data class PaymentResponse(val id: String, val data: String, val checksum: String)
