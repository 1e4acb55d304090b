/*
 * Result of a server call; the defaults describe a failed call with status false and code 999.
 */
package com.dalriza.sanatan.data

data class DalrizaResponseBody(
    val status: Boolean = false,
    val error_code: Int = 999,
    val msg: String = "Internet Unavailable"
)
