package com.dalriza.sanatan.data

/**
 * Holds the ID of the group that a request refers to.
 */
data class GroupRequest(val group_id: Long)
