package com.dalriza.sanatan.data

/**
 * Holds several phone numbers, so users can be fetched in one request.
 */
data class UserFetchRequest(
    val phone: List<String>
)
