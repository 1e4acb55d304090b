/*
 * Holds one ad record as a mutable data class; most fields have defaults, so an empty constructor
 * call is valid.
 */
package com.dalriza.sanatan.data

/**
 * A new instance starts in state PENDING with a daily_budget of 10000.0 and empty lists unless
 * others are given.
 */
data class SanatanAds(
    var _id: String? = null,
    var created_at: Double? = null,

    var title: String? = "",
    var text: String? = "",

    var cta: String = "",
    var cta_text: String = "",
    var cta_data: String = "",

    var state: String = "PENDING",
    var aid: String = "",
    var lang: String = "",
    var atype: String = "",
    var daily_budget: Double = 10000.0,
    var target: List<String>? = emptyList(),
    var post_id: String = "",

    var logo: String? = null,

    val stats: List<AdStats>? = emptyList(),
    val reason: String? = null
)
