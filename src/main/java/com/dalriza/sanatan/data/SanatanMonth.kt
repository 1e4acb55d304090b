/*
 * Pairs a month's internal and display names with its date events.
 */
package com.dalriza.sanatan.data

data class SanatanMonth(val name: String, val displayName: String, val dates: List<SanatanDateEvent>)
