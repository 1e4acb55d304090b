/*
 * Numeric keys for sub-room entries; VIDEO_DATA has the value 1.
 */
package com.dalriza.sanatan.data

enum class SubRoomKey(val value: Long) {
    VIDEO_DATA(1)
}
