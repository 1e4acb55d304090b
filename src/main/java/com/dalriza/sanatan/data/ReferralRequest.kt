/*
 * Wraps a single referral string, ref, as an immutable value with data-class equality.
 */
package com.dalriza.sanatan.data

data class ReferralRequest(
  val ref: String
)
