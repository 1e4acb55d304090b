/*
 * Pairs a button title with a premium flag as BaseExtras.
 */
package com.dalriza.sanatan.data

data class MandirListPageExtra (
    val button_title: String, val premium_enabled: Boolean
) : BaseExtras()
