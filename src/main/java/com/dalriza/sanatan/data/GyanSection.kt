/*
 * Groups a title with an ordered list of strings; equality compares both.
 */
package com.dalriza.sanatan.data

data class GyanSection(val title: String,
                      val listdata: List<String>)
