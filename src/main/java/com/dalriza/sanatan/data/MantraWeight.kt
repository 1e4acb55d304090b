/*
 * Pairs a problem and a suggestion with weighted labels, and converts them to and from JSON
 * through Gson.
 */
package com.dalriza.sanatan.data

import com.google.gson.Gson

data class MantraWeight(
    var problem: String, val suggestion: String, val tags: List<LabelWeight>
) {
    companion object {
        /**
         * A null input returns null without calling Gson.
         */
        fun fromJson(json: String?): MantraWeight? = if (json == null) null else
            Gson().fromJson(json, MantraWeight::class.java)
    }

    fun toJson(): String = Gson().toJson(this)
}
