/*
 * Holds the text labels for a status page screen, plus its video ids, AI plans and a few titles,
 * as a BaseExtras subtype; the last five fields are nullable with defaults, so they may be left
 * out when it is built.
 */
package com.dalriza.sanatan.data

data class RubyStatusPageExtra(
    val title: String,
    val change_profile: String, val add_picture: String, val camera: String,
    val gallery: String, val create_again: String, val share: String,
    val create_with_your_photo: String, val waiting_title: String,
    val waiting_subtitle: String, val insufficient_credit: String,
    val share_text: String,
    val share_path: String, val credit_count_text: String,
    val video_ids: List<String>? = emptyList(),
    val plans: List<AiPlan>? = emptyList(),
    val buy_now: String? = "BUY NOW",
    val ai_plan_title: String? = "",
    val upi_title: String? = "",
) : BaseExtras()
