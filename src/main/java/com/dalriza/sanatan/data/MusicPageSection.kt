/*
 * One music page section, described by title, type and data strings.
 */
package com.dalriza.sanatan.data

data class MusicPageSection(
    val title: String,
    val type: String,
    val data: String
)
