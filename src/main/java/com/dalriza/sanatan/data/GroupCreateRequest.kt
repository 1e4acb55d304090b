/*
 * Pairs a required group name with a dfile_id that may be null.
 */
package com.dalriza.sanatan.data

data class GroupCreateRequest(
    val name:String,
    val dfile_id: String?
)
