/*
 * WebRTC server configuration: STUN entries as strings and TURN entries as TurnConfig objects.
 */
package com.dalriza.sanatan.data

data class WebRtcConf(
    val stun: List<String>,
    val turn: List<TurnConfig>
)
