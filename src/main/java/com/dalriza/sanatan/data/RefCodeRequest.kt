/*
 * Holds a single ref_code string, with no other fields or checks.
 */
package com.dalriza.sanatan.data

data class RefCodeRequest(val ref_code: String)
