package com.dalriza.sanatan.data

/**
 * Extra of a YouTube song post: the singer's name.
 */
data class YoutubeExtra(
    val singer: String? = ""
) : BaseExtras()
