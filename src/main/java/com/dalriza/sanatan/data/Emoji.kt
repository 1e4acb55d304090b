package com.dalriza.sanatan.data

import S8.b_2

/**
 * category and parent may be null; annotation keys differ from the property names.
 */
data class Emoji(
    @field:b_2("i") val _id: String,
    @field:b_2("n") val name: String,
    @field:b_2("an") val alt_names: List<String>,
    @field:b_2("c") val category: String?,
    @field:b_2("p") val parent: String?
)
