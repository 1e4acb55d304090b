/*
 * Identifies an ad by two ids, and state and daily budget stay null unless given.
 */
package com.dalriza.sanatan.data

data class UpdateAds(
    val _id: String,
    val aid: String,
    val state: String? = null,
    val daily_budget: Long? = null
)
