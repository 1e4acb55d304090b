/*
 * Carries the search page's title, voice-search title and example text as a BaseExtras subtype.
 */
package com.dalriza.sanatan.data

data class SearchPageExtra(val search_title: String, val voice_search_title: String, val voice_search_example: String):BaseExtras()
