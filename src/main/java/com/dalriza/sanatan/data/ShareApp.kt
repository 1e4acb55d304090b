/*
 * Holds two strings, name and display_name, as an immutable value.
 */
package com.dalriza.sanatan.data

data class ShareApp(val name:String,val display_name:String)
