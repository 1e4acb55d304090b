/*
 * Records a named user's contribution amount and creation time; thumbnail defaults to an empty
 * string but may still be null.
 */
package com.dalriza.sanatan.data

data class Contribution(
    val name: String,
    val user_id: Long,
    val amount: Int,
    val created_at: Float,
    val thumbnail: String? = "",
)
