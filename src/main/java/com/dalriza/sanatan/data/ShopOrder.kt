/*
 * Immutable order record linking a user id and Address to a price, item ids and status; payment_id
 * may be null.
 */
package com.dalriza.sanatan.data

data class ShopOrder(
    val _id: String,
    val user_id: Long,
    val address: Address,
    val price: Double,
    val item_ids: List<String>,
    val status: String,
    val payment_id: String?,
    val meta: String,
    val created_at: Double,
    val updated_at: Double,
    val deleted: Boolean,
)
