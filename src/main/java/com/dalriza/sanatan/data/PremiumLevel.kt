package com.dalriza.sanatan.data

/**
 * A user's plan level, as User.getLevel() reports it.
 */
enum class PremiumLevel {
    FREE, PREMIUM, ELITE
}
