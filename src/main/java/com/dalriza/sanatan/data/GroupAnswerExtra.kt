/*
 * Bundles four string values into a data class that extends BaseExtras.
 */
package com.dalriza.sanatan.data

data class GroupAnswerExtra(
        val members_answered:String,
        val give_answer: String,
        val submit_answer:String,
        val answer_text:String): BaseExtras()
