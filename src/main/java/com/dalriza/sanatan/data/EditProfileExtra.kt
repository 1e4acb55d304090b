/*
 * Groups the display strings for profile editing, such as name, mobile, gender, photo and save
 * labels; only mobile_extra may be null.
 */
package com.dalriza.sanatan.data

data class EditProfileExtra(
    val title_status: String,
    val google_login: String,
    val title: String,
    val name_title: String,
    val mobile_title: String,
    val mobile_extra: String? = null,
    val gender_title: String,
    val gender_map: Map<String, String>,
    val add_photo_title: String,
    val camera_title: String,
    val gallery_title: String,
    val save_profile: String
) : BaseExtras()
