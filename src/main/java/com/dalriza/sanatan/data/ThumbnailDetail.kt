/*
 * A thumbnail URL together with its width and height.
 */
package com.dalriza.sanatan.data

data class ThumbnailDetail(
    val url: String,
    val width: Int,
    val height: Int
)
