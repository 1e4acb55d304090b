/*
 * Holds a page title, a subtitle and a list of MandirContent items as BaseExtras.
 */
package com.dalriza.sanatan.data

data class MandirPageExtra(
    val title: String,
    val subtitle: String,
    val content: List<MandirContent>
): BaseExtras()
