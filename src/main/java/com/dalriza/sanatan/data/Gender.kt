/*
 * Lists gender choices with display names; OTHER displays as OTHERS rather than its own name.
 */
package com.dalriza.sanatan.data

enum class Gender(val displayName: String) {
    NONE(""),
    MALE("MALE"),
    FEMALE("FEMALE"),
    OTHER("OTHERS")
}
