/*
 * Named message states, each mapped to a fixed int value.
 */
package com.dalriza.sanatan.data

enum class Flags(val value: Int) {
    NONE(0),
    DB_UPDATED(1),
    TO_UPLOAD(2),
    SERVER_RECEIVED(3)
}
