/*
 * Pairs a string id with a string-to-string map, compared by value.
 */
package com.dalriza.sanatan.data

data class Panchang(val id: String, val data: Map<String, String>)
