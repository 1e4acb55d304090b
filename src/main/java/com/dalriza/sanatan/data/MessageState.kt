/*
 * Integer codes for a message's state, as stored in Message.state.
 */
package com.dalriza.sanatan.data

enum class MessageState(val value: Int) {
    NORMAL(0),
    DELETED(1),
    EDITED(2)
}
