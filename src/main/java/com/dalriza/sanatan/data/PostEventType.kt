/*
 * Names each post event type by a string key.
 */
package com.dalriza.sanatan.data

enum class PostEventType(val key: String, val nkey: String? = null) {
    VIEW("views"),
    /**
     * LIKE is the only entry with a second key, "unlikes"; all others leave nkey null.
     */
    LIKE("likes", "unlikes"),
    SHARE("shares"),
    EXTRA("extras"),
    CLICK("clicks"),
    GROUP_VIEW("group_views"),
    SEEN("seen")
}
