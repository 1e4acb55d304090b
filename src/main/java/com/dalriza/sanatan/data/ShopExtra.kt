/*
 * A BaseExtras subtype with six string fields, each an empty string by default.
 */
package com.dalriza.sanatan.data

data class ShopExtra(
    val id: String = "",
    val category: String = "",
    val name: String = "",
    val price: String = "",
    val image_url: String = "",
    val referral_link: String = ""
):BaseExtras()
