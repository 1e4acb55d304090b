/*
 * Plain value holder for one group: access flags, score, creator id, Double timestamps, a deleted
 * flag, and topics that default to null.
 */
package com.dalriza.sanatan.data

data class SanatanGroup(
    val _id: Long,
    val name: String,
    val desc: String,
    val lang: String,
    val vip_only: Boolean,
    val creator: Long,
    val is_public: Boolean,
    val moderator_only: Boolean,
    val score: Double,
    val profile: String?,
    val updated_at: Double,
    val created_at: Double,
    val deleted: Boolean,
    val topics: List<String>? = null
)
