/*
 * Converts a YouTube response into one YoutubeVideoData built from the first item and its
 * "default" thumbnail.
 */
package com.dalriza.sanatan.data

data class YoutubeResponse(
    val items: List<YoutubeItem>
) {
    fun getYoutubeData(): YoutubeVideoData? {
        try {
            // The return inside forEach leaves on the first item, so later items are ignored and
            // an empty list falls through to null.
            items.forEach {
                val thumbnail = it.snippet.thumbnails["default"]
                return YoutubeVideoData(
                    it.id,
                    it.snippet.title,
                    thumbnail?.url ?: "",
                    thumbnail?.height ?: 1,
                    thumbnail?.width ?: 1
                )
            }
        } catch (ex: Exception) { }

        return null
    }
}
