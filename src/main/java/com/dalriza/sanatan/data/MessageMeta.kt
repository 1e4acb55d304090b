package com.dalriza.sanatan.data

import S8.b_2

/**
 * Reactions are keyed by Long; being a var, the whole map can be replaced later.
 */
class MessageMeta(reactions: Map<Long, ReactionData>) {
    @b_2("r")
    var reactions = reactions
}
