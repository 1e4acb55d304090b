/*
 * Tracks a user's tag views and positives; score is positive over view.
 */
package com.dalriza.sanatan.data

data class TagInteraction(val user_id: Long, val tag_id: String, var view: Double, var positive: Double) {

    fun score(): Double = positive.div(view)
}
