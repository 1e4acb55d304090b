/*
 * Group roles, each with a numeric code and a display label.
 */
package com.dalriza.sanatan.data

enum class GroupRole(val value: Int, val displayName: String) {
    ADMIN(1, "Admin"),
    MODERATOR(2, "Moderator"),
    MEMBER(3, "Member");

    companion object {
        /**
         * Maps a code back to its role, so 2 gives MODERATOR and an unknown code gives null.
         */
        val reverseMap = values().associateBy { it.value }
    }
}
