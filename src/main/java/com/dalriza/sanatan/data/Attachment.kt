package com.dalriza.sanatan.data

import N0.l0_2
import N0.r0_2

/**
 * The constructor is private, and the factories below build instances with matching flags and
 * progress starting values.
 */
data class Attachment private constructor(
    val _id: String,
    var failed: Boolean,
    var downloaded: Boolean,
    var uploaded: Boolean,
    val download_progress: l0_2<Float>,
    val upload_progress: l0_2<Float>,
){
    companion object{
        /**
         * For a download, the upload side counts as finished: uploaded is true and upload progress
         * is 1.
         */
        fun getDownloadAttachment(id: String) = Attachment(
            _id = id,
            failed = false,
            downloaded = false,
            uploaded = true,
            download_progress = r0_2(0f),
            upload_progress = r0_2(1f)
        )

        /**
         * This mirrors the download case: downloaded is true and download progress is 1.
         */
        fun getUploadAttachment(id: String) = Attachment(
            _id = id,
            failed = false,
            downloaded = true,
            uploaded = false,
            download_progress = r0_2(1f),
            upload_progress = r0_2(0f)
        )
    }
}
