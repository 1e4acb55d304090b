/*
 * Maps each post action to a fixed integer code, from 1 to 3.
 */
package com.dalriza.sanatan.data

enum class PostActionType(val type: Int) {
    SEEN(1),
    LIKE(2),
    SHARE(3)
}
