/*
 * A BaseExtras subtype holding a list of tags, empty by default.
 */
package com.dalriza.sanatan.data

data class StatusExtra(val tags:List<String> = emptyList()): BaseExtras()
