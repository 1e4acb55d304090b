/*
 * Per-ad, per-date counters; cost, views and clicks start at zero.
 */
package com.dalriza.sanatan.data

data class AdStats(val ad_id: String,val date: String,var cost: Double = 0.0,var views: Long = 0,var clicks: Long = 0)
