/*
 * Advertiser input whose id and logo may both be null.
 */
package com.dalriza.sanatan.data

data class AdvertiserRequest(val id: String?,val name: String,val phone: String,val logo: String?)
