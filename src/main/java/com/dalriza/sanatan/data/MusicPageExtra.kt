/*
 * Extras carrying a list of page sections plus singer and composer strings.
 */
package com.dalriza.sanatan.data

data class MusicPageExtra(
    val sections: List<MusicPageSection>,
    val singer: String,
    val composer: String
) : BaseExtras()
