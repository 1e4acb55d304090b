/*
 * Holds start and end positions with a link string; Gson maps them to JSON keys s, e and l.
 */
package com.dalriza.sanatan.data

import com.google.gson.annotations.SerializedName

data class LinkList(@field:SerializedName("s") val startPos: Int, @field:SerializedName("e") val endPos: Int,
                    @field:SerializedName("l") val link: String)
