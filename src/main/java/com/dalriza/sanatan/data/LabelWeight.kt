/*
 * Pairs a label name with a numeric weight.
 */
package com.dalriza.sanatan.data

data class LabelWeight(
    val label     :   String,
    val weight  :   Double
)
