/*
 * Plain record of one payment request; url is the only field with a default, which is null.
 */
package com.dalriza.sanatan.data

data class SanatanPaymentRequest(
    val id: String,
    val updated_at: Double,
    val user_id: Long,
    val amount: Int,
    val pay_type: String,
    val pay_method: String,
    val url: String?=null,
    val reference: String,
    val status: String
)
