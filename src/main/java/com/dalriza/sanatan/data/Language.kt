/*
 * Describes one language by id, two names and two text labels, all non-null strings.
 */
package com.dalriza.sanatan.data

data class Language(val _id: String,
                    val display_name: String,
                    val english_name: String,
                    val continue_text: String,
                    val select_text: String)
