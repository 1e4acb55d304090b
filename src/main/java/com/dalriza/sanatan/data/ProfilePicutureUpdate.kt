/*
 * Carries only one dfile_id string value and no other fields.
 */
package com.dalriza.sanatan.data

data class ProfilePicutureUpdate(
    val dfile_id: String
)
