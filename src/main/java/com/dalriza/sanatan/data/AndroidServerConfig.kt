/*
 * Immutable settings record; all seven fields have defaults, so any subset can be supplied at
 * construction.
 */
package com.dalriza.sanatan.data

data class AndroidServerConfig(
    val force_update_code: Int = 0,
    val optional_update_code: Int = 0,
    val fb_ad_timeout: Long = 600_000_000,
    val recommendation_cap: Long = 0,
    val google_ad_perc: Long = 0,
    val max_monetise_code: Int = 174,
    val vip_by_pass: Boolean = false,
)
