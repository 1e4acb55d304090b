package com.dalriza.sanatan.data

/**
 * Each media tab carries its own search placeholder text.
 */
enum class MediaScreen(val searchText: String){
    EMOJI("Search Emoji"),
    GIFS("Search via Tenor")
}
