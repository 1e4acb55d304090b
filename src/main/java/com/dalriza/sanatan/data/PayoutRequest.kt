/*
 * Carries one integer amount, with equality and copy generated by the data class.
 */
package com.dalriza.sanatan.data

data class PayoutRequest(val amount: Int)
