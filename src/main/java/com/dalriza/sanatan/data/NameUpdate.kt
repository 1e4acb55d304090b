/*
 * Wraps a single name string in a one-field data object.
 */
package com.dalriza.sanatan.data

data class NameUpdate(val name: String)
