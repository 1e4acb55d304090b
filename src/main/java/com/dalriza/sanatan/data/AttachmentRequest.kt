/*
 * Immutable pair of required id and extension strings, with no defaults.
 */
package com.dalriza.sanatan.data

data class AttachmentRequest(
    val _id: String,
    val extension: String
)
