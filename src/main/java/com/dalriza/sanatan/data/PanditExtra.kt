package com.dalriza.sanatan.data

/**
 * Extends BaseExtras with two required strings, text and lottie, neither defaulted.
 */
data class PanditExtra(val text: String, val lottie: String) : BaseExtras()
