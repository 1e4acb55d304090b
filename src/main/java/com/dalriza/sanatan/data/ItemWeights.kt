/*
 * A versioned list of item weights with their declared vector dimension.
 */
package com.dalriza.sanatan.data

data class ItemWeights(
    val version: Long,
    val dimension: Int,
    val items: List<ItemWeight>
)
