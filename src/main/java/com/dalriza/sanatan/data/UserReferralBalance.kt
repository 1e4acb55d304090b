package com.dalriza.sanatan.data

/**
 * The user's withdrawable referral balance.
 */
data class UserReferralBalance(val balance: Int)
