/*
 * Extends BaseExtras with nested string sections, a google_button string and optional logout
 * texts.
 */
package com.dalriza.sanatan.data

data class ProfilePageExtra(
    val sections: Map<String, Map<String, String>>,
    val google_button: String,


    val logout_title: String? = null,
    val logout_yes: String? = null,
    val logout_no: String? = null

) : BaseExtras()
