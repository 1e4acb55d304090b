/*
 * Holds a support amount as an Int, with no behavior of its own.
 */
package com.dalriza.sanatan.data

data class SupportRequest(val amount: Int)
