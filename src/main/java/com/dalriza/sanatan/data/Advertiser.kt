/*
 * Advertiser record with creator id, optional logo and a decimal balance.
 */
package com.dalriza.sanatan.data

data class Advertiser(val _id: String, val creator_id: Long, val name: String, val phone: String, val logo: String?, val balance: Double)
