/*
 * BaseExtras subtype holding one required audio string value.
 */
package com.dalriza.sanatan.data

data class AudioExtra(
    val audio: String
): BaseExtras()
