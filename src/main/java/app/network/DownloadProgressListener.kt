package app.network

/**
 * Names the attachment whose download progress a ProgressResponseBody reports.
 */
class DownloadProgressListener(val attachmentId: String)
