/*
 * Keeps a keyed list of task strings with a god name and converts it to and from JSON through
 * Gson. logError builds its log tag by joining the two parts it is given.
 */
package com.dalriza.sanatan.data

import android.util.Log
import com.google.gson.Gson

data class TodayTask(
    val key: String,
    val taskList: List<String>,
    val godName: String
) {
    fun toJson(): String {
        return Gson().toJson(this)
    }

    companion object {
        /**
         * A null input returns null, and any exception during parsing is logged and also yields
         * null, so callers only ever need a null check.
         */
        fun fromJson(json: String?): TodayTask? {
            return try {
                if (json != null) Gson().fromJson(json, TodayTask::class.java) else null
            } catch (e: Exception) {
                // The tag becomes " TodayTask", a single space followed by the class name.
                logError(" ", TodayTask::class.simpleName, "Error", e)
                null
            }
        }
    }
}

/**
 * Logs an error under the tag tagPrefix followed directly by tagSuffix.
 */
fun logError(tagPrefix: String, tagSuffix: String?, message: String, e: Exception) {
    Log.e(tagPrefix + tagSuffix, message, e)
}
