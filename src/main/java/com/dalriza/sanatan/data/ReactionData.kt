/*
 * Wraps one reaction string that Gson maps to the JSON key r.
 */
package com.dalriza.sanatan.data

import com.google.gson.annotations.SerializedName

data class ReactionData(@SerializedName("r") val reaction: String)
