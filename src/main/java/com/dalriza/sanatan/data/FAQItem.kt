/*
 * Holds one question with its answer and an action string.
 */
package com.dalriza.sanatan.data

data class FAQItem(
    val question: String,
    val action: String,
    val answer: String
)
