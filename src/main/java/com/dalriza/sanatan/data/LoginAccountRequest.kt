/*
 * Login request body with token, app and device details; device type defaults to ANDROID, lang to
 * hi, and optional profile fields start null.
 */
package com.dalriza.sanatan.data

data class LoginAccountRequest(
    val token_id: String,
    val app_id: String,
    val model: String,
    val device_name: String,
    val build_version: String,
    val android_id: String,
    val device_type: String = "ANDROID",
    var name: String? = null,
    var gender: Gender? = null,
    var referral: String? = null,
    var pkg: String? = null,
    var lang: String = "hi",
    var en_ver: Boolean = false
)
