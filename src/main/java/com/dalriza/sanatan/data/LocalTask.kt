/*
 * Task record whose count and notified flag can change after creation.
 */
package com.dalriza.sanatan.data

data class LocalTask(
    val id: String,
    val key: String,
    var count: Int,
    var notified: Boolean
) {
}
