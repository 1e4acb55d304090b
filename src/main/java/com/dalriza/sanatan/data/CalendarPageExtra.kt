/*
 * Holds three string lists and seven strings as a BaseExtras subtype, and data class equality
 * compares the lists element by element.
 */
package com.dalriza.sanatan.data

data class CalendarPageExtra(
    val days: List<String>,
    val short_form_days: List<String>,
    val months: List<String>,
    val important_days: String,
    val today: String,
    val yesterday: String,
    val tomorrow: String,
    val calendar: String,
    val start_date: String,
    val end_date: String
) : BaseExtras()
