/*
 * Immutable address made of pin, address, city and state strings.
 */
package com.dalriza.sanatan.data

data class Address(val pin: String,val address: String,val city: String,val state: String)
