package app.chat.media

/** The side of the chat a message bubble sits on: START for others' messages, END for the user's own. */
enum class BubbleSide { START, END }
