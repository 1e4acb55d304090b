/*
 * Describes one media item by preview and url strings, dims list and size.
 */
package com.dalriza.sanatan.data

data class MediaObject(
    val preview: String, val url: String, val dims: List<Int>, val size: Int
)
