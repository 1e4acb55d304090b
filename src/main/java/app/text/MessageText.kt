package app.text

import app.chat.media.BubbleSide

/**
 * A message's text with trailing space for the time laid over the bubble's bottom-end corner:
 * three spaces and figure spaces (fixed width, never collapsed), one more on the END side, whose
 * footer also holds the status icon.
 */
fun prepareMessageText(text: String, side: BubbleSide): String =
    text + "   " + "\u2007".repeat(if (side == BubbleSide.END) 6 else 5)
