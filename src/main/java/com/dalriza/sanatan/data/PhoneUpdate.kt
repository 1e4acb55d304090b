/*
 * Carries a single phone number string as an update payload.
 */
package com.dalriza.sanatan.data

data class PhoneUpdate(val phone: String)
