/*
 * Describes one emoji, with Gson mapping the short JSON keys i, n, an, c and p onto these fields;
 * category and parent may be null.
 */
package com.dalriza.sanatan.data

import com.google.gson.annotations.SerializedName

data class Emoji(
    @field:SerializedName("i") val _id: String,
    @field:SerializedName("n") val name: String,
    @field:SerializedName("an") val alt_names: List<String>,
    @field:SerializedName("c") val category: String?,
    @field:SerializedName("p") val parent: String?
)
