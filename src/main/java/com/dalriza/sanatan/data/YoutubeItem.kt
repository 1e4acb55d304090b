/*
 * One YouTube item, pairing an id with its snippet.
 */
package com.dalriza.sanatan.data

data class YoutubeItem(
    val id: String,
    val snippet: YoutubeItemSnippet
)
