/*
 * Membership states of a user in a group, each with the numeric code that is written into
 * messages.
 */
package com.dalriza.sanatan.data

enum class GroupState(val value: Int) {
    INVITED(1),
    JOINED(2),
    BLOCKED(3),
    DECLINED(4),
    LEAVED(5),
    REMOVED(6),
    REQUESTED(7),
    REQUEST_BLOCKED(8)
}
