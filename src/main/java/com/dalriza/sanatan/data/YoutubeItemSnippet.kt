/*
 * Title and named thumbnails, each ThumbnailDetail giving url, height and width.
 */
package com.dalriza.sanatan.data

data class YoutubeItemSnippet(
    val title: String,
    val thumbnails: Map<String, ThumbnailDetail>
)
