/*
 * Wraps a single name string, and the data class gives equality, hashing and copy by that value.
 */
package com.dalriza.sanatan.data

data class CallRequest(
    val name: String
)
