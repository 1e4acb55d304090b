/*
 * Mutable interaction and view totals, both starting at zero.
 */
package com.dalriza.sanatan.data

data class Interaction(
    var interaction : Double = 0.0,
    var views : Double = 0.0
)
