/*
 * Holds two string-to-string maps, extending BaseExtras; only top_apps may be null.
 */
package com.dalriza.sanatan.data

data class HomePageExtra(val rows: Map<String, String>,
                         val top_apps: Map<String, String>?) : BaseExtras()
