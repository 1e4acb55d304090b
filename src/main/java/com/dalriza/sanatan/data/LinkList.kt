package com.dalriza.sanatan.data

import S8.b_2

/**
 * Kotlin names differ from the strings given to b_2, so renaming a property leaves those strings
 * unchanged.
 */
data class LinkList(@field:b_2("s") val startPos: Int, @field:b_2("e") val endPos: Int,
                    @field:b_2("l") val link: String)
