/*
 * One item's id together with its reassignable vector and its bias term.
 */
package com.dalriza.sanatan.data

data class ItemWeight(
    val id: String,
    var vec: DoubleArray,
    val bias: Double
)
