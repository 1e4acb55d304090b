/*
 * Carries one string field, pid, compared by value as a data class.
 */
package com.dalriza.sanatan.data

data class PaymentRequest(val pid: String)
