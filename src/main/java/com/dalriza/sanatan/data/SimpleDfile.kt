/*
 * Holds one file's fields and converts them to and from JSON with Gson; fromString returns null
 * instead of throwing when parsing fails.
 */
package com.dalriza.sanatan.data

import com.google.gson.Gson

data class SimpleDfile(
    val name:String="",
    val dname:String?=null,
    val ename:String?=null,
    val text:String?,
    val start_time:Float?=null,
    val extension: String="",
    var url: String="",
    val thumbnail: String?="",
    val meta: DfileMeta?=null,
){
    val aspect:Double
        get() {
            // Without meta, aspect is 1.0.
            return meta?.aspect ?: 1.0
        }
    fun serialize(): String {
        val gson = Gson()
        return gson.toJson(this)
    }


    companion object {
        fun fromString(data: String): SimpleDfile? {
            return try {
                val gson = Gson()
                // Gson creates the object without calling this constructor, so fields missing from
                // the JSON stay null instead of taking their defaults.
                gson.fromJson(data, SimpleDfile::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }
}
