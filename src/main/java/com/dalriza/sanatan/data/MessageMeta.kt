/*
 * Wraps a reactions map keyed by Long.
 */
package com.dalriza.sanatan.data

import com.google.gson.annotations.SerializedName

class MessageMeta(reactions: Map<Long, ReactionData>) {
    /**
     * Gson reads and writes this field under the short key "r".
     */
    @SerializedName("r")
    var reactions = reactions
}
