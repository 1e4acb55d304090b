/*
 * Carries six join, leave and cancel strings as a BaseExtras subtype.
 */
package com.dalriza.sanatan.data

data class GroupChatExtra(
        val join_now: String,
        val not_now:String,
        val join_title:String,
        val leave_group:String,
        val leave_title:String,
        val cancel:String):BaseExtras()
