/*
 * Bundles twelve required string labels into one immutable value with data-class equality and
 * copy.
 */
package com.dalriza.sanatan.data

/**
 * No field has a default, so every label must be given when constructing it.
 */
data class StatusProfileExtra(
        val title_status: String,
        val title_business: String,
        val name_title: String,
        val bname_title: String,
        val bmobile_title: String,
        val bdesc: String,
        val add_photo_title: String,
        val camera_title: String,
        val gallery_title: String,
        val save_profile: String,
        val continue_text: String,
        val skip_text: String
) : BaseExtras()
