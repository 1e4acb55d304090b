/*
 * Holds a list of GifObject results together with a non-null next string.
 */
package com.dalriza.sanatan.data

data class GifResponse(
    val next: String,
    val results: List<GifObject>
)
