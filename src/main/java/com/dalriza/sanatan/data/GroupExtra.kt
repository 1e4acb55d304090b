/*
 * Wraps one desc string, which defaults to empty, as a BaseExtras subtype.
 */
package com.dalriza.sanatan.data

data class GroupExtra(val desc: String = "") : BaseExtras()
