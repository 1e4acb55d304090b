package com.dalriza.sanatan.data

import S8.b_2

/**
 * The b_2 argument "r" differs from the property name, so keep both when renaming.
 */
data class ReactionData(@b_2("r") val reaction: String)
