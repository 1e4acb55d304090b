/*
 * Holds a single string id; equality and copy come from the data class.
 */
package com.dalriza.sanatan.data

data class OrderRequest(val id: String)
