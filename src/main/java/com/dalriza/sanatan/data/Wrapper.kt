package com.dalriza.sanatan.data

/**
 * The JSON envelope every API reply comes in. error_code 999 marks a failure whatever status says.
 */
data class Wrapper<T>(
    val status: Boolean = false,
    val obj: T? = null,
    val error_code: Int = 0,
    val msg: String? = null
)
