/*
 * Pairs a premium flag with two BookSection lists as a BaseExtras subtype.
 */
package com.dalriza.sanatan.data

data class BookExtra(
    val premium_enabled: Boolean,
    val sections: List<BookSection>,
    val section_new: List<BookSection>
) : BaseExtras()
