/*
 * Immutable name, phone and desc strings, and the data class gives value equality over them.
 */
package com.dalriza.sanatan.data

data class BusinessDetail(
    val name: String,
    val phone: String,
    val desc: String
)
