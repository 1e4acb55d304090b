/*
 * BaseExtras subtype holding two required strings, dtype and data.
 */
package com.dalriza.sanatan.data

data class BannerExtra(
    val dtype: String,
    val data: String
): BaseExtras()
