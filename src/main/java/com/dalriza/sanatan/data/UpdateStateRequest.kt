/*
 * Pairs a group id with a state string, with no behavior of its own.
 */
package com.dalriza.sanatan.data

data class UpdateStateRequest(val group_id: Long, val state: String)
