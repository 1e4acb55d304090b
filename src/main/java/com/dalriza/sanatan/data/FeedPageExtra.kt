/*
 * Pairs a string-to-Double topics map and nested wtopics string lists with share and like texts.
 */
package com.dalriza.sanatan.data

data class FeedPageExtra(
    val topics: Map<String, Double>,
    val wtopics: List<List<String>>,
    val share_text: String,
    val like_text: String,
    val share_title: String?
) : BaseExtras()
