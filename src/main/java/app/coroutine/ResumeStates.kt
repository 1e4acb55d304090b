/*
 * Holds the marker values that ResumeState stores in its state field and compares it against.
 */
package app.coroutine

import A2.a_2

object ResumeStates {
    @JvmField
    val STATE_REG = a_2(5, "STATE_REG")

    @JvmField
    val STATE_COMPLETED = a_2(5, "STATE_COMPLETED")

    @JvmField
    val STATE_CANCELLED = a_2(5, "STATE_CANCELLED")
}
