/*
 * One help entry with question, answer, optional image and categories, plus timestamps held as
 * doubles.
 */
package com.dalriza.sanatan.data

data class HelpObject(
    val _id: String,
    val updated_at: Double,
    val created_at: Double,
    val category: String?,
    val sub_category: String?,
    val question: String?,
    val answer: String?,
    val image: String?,
)
