/*
 * Compares a message's sender with the senders of the messages around it and with userId.
 */
package app.music

import com.dalriza.sanatan.data.SupportMessage

class MessageWindow(
    val current: SupportMessage,
    val previous: SupportMessage?,
    val next: SupportMessage?,
    val userId: Long
) {
    fun hasSameSenderAsNext(): Boolean =
        next?.user_id == current.user_id

    /**
     * True for a message from someone other than userId when there is no previous message or the
     * previous sender differs.
     */
    fun isSenderChanged(): Boolean =
        userId != current.user_id &&
                (previous?.user_id != current.user_id)

}
