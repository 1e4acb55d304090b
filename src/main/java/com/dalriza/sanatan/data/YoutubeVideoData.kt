/*
 * Flat video record whose defaults are an empty id, title and url with thumbnail size 1 by 1.
 */
package com.dalriza.sanatan.data

data class YoutubeVideoData(
    var video_id: String = "",
    val title: String = "",
    val thumbnail_url: String = "",
    val thumbnail_height: Int = 1,
    val thumbnail_width: Int = 1
)
