/*
 * Immutable shop entry with text fields, a price, string details, tags, a score, image URLs,
 * timestamps and a deleted flag.
 */
package com.dalriza.sanatan.data

data class ShopItem(
    val _id: String,
    val name: String,
    val lang: String,
    val desc: String,
    val price: Double,
    val details: Map<String, String>,
    val tags: List<String>,
    val score: Double,
    val image_urls: List<String>,
    val updated_at: Double,
    val created_at: Double,
    val deleted: Boolean,
)
