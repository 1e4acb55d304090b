/*
 * Holds five text strings for ringtone controls (play, pause, set, a success notice and a
 * permission prompt) on top of BaseExtras, with toString listing each one.
 */
package com.dalriza.sanatan.data

data class RingtoneExtra(
  val set_ringtone: String,
  val pause: String,
  val play: String,
  val ringtone_set_success: String,
  val grant_permission: String): BaseExtras() {
    override fun toString(): String {
      return "RingtoneExtra(set_ringtone=$set_ringtone, pause=$pause, play=$play, ringtone_set_success=$ringtone_set_success, grant_permission=$grant_permission)"
    }
  }
