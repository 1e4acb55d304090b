/*
 * An extras payload that carries only a category type string.
 */
package com.dalriza.sanatan.data

data class MantraCategoryExtra(val ctype: String) : BaseExtras()
