/*
 * Pairs a list of strings with one type string, extending BaseExtras.
 */
package com.dalriza.sanatan.data

data class GyanContainerExtra(val vlist: List<String>, val vtype: String): BaseExtras()
