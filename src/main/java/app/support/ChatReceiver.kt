package app.support

/** The receiving end of a support chat box (SupportChatBoxContext.receiver); nothing reads it. */
class ChatReceiver
