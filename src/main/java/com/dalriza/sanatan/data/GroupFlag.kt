/*
 * Maps each group kind to the integer stored in Group.type.
 */
package com.dalriza.sanatan.data

enum class GroupFlag(val value: Int) {
    PRIVATE_SINGLE(0x00),
    PUBLIC_GROUP(0x01),
    PUBLIC_SUPER_GROUP(0x02)
}
