/*
 * Holds the singer, composer and other music fields, and returns the en_singer or en_composer
 * value instead when user.en_ver is true.
 */
package com.dalriza.sanatan.data

data class MusicExtra(
    val singer: String,
    val en_singer: String,
    val composer: String,
    val en_composer: String,
    val god: String,
    val type: String,
    val cover: String
) : BaseExtras() {
    fun singerName(user: User): String = if (user.en_ver) en_singer else singer
    fun composeName(user: User): String = if (user.en_ver) en_composer else composer
}
