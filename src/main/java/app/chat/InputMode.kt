package app.chat

/** The panel under the chat's input box: none, the emoji/GIF picker, or the attachment options. */
enum class InputMode { NONE, EMOJI, ATTACHMENT }
