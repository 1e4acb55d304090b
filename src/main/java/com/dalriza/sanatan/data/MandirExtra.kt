/*
 * BaseExtras subclass that carries a god name and a place.
 */
package com.dalriza.sanatan.data

data class MandirExtra(
    val god_name: String, val place: String
) : BaseExtras()
