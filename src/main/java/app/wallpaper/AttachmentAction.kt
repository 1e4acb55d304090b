package app.wallpaper

/** The attachment action of a support chat box (SupportChatBoxContext.onAttachment); nothing calls it. */
class AttachmentAction
