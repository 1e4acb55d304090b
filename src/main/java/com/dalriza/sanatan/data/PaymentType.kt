/*
 * Holds a name plus two integers, price and mrp, compared by value.
 */
package com.dalriza.sanatan.data

data class PaymentType(val name: String, val price: Int, val mrp: Int)
