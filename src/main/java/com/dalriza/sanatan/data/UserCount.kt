package com.dalriza.sanatan.data

/**
 * The supporter count shown in the support banner.
 */
data class UserCount(val count: Long)
