/*
 * Groups a list of Language entries under one title string.
 */
package com.dalriza.sanatan.data

data class LanguageDict(val title: String,
    val languages: List<Language>)
