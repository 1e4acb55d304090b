/*
 * Logout request body holding a single logout string field with a default.
 */
package com.dalriza.sanatan.data

data class LogoutRequest(val logout: String = "")
