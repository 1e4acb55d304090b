/*
 * An extras payload that carries just one audio id string.
 */
package com.dalriza.sanatan.data

data class RubyStatusExtra(val audio_id: String) : BaseExtras()
