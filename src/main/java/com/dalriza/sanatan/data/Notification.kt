/*
 * Builds a Notification from a flat string map by turning the map into JSON with Gson and reading
 * it back; the nested custom JSON is decoded on its own.
 */
package com.dalriza.sanatan.data

import com.google.gson.Gson

data class Notification(
    val type: String,
    val storage: String,
    val title: String,
    val text: String,
    val page: String?,
    val notification_uuid: String,
    var custom: Map<String, String>?
) {
    companion object {
        val gson = Gson()
        fun fromJson(map: MutableMap<String, String>): Notification {
            // "custom" holds a nested JSON object and is parsed separately
            val sCustom = map["custom"] ?: "{}"
            // Removed before the round trip so that the raw JSON string is not bound to the
            // Map-typed custom field; this changes the caller's map.
            map.remove("custom")
            val notification = gson.fromJson(gson.toJson(map), Notification::class.java) as Notification
            notification.custom = gson.fromJson(sCustom, HashMap<String, String>().javaClass) as Map<String, String>?
            return notification
        }
    }
}
