/*
 * Immutable pair of an ad id and an event type string.
 */
package com.dalriza.sanatan.data

data class AdEvent(val ad_id: String,val event_type: String)
