/*
 * Tracks one attachment's transfer flags and Compose-observable progress; the private constructor
 * sends callers to two factories that preset opposite states.
 */
package com.dalriza.sanatan.data

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Progress values are MutableState, so Compose readers recompose on change, while the plain var
 * flags do not.
 */
data class Attachment private constructor(
    val _id: String,
    var failed: Boolean,
    var downloaded: Boolean,
    var uploaded: Boolean,
    val download_progress: MutableState<Float>,
    val upload_progress: MutableState<Float>,
){
    companion object{
        /**
         * Pending download: upload counts as done (true, 1f), download starts at false and 0f.
         */
        fun getDownloadAttachment(id: String) = Attachment(
            _id = id,
            failed = false,
            downloaded = false,
            uploaded = true,
            download_progress = mutableStateOf(0f),
            upload_progress = mutableStateOf(1f)
        )

        /**
         * Pending upload: the reverse, with the download side done (true, 1f) and upload at 0f.
         */
        fun getUploadAttachment(id: String) = Attachment(
            _id = id,
            failed = false,
            downloaded = true,
            uploaded = false,
            download_progress = mutableStateOf(1f),
            upload_progress = mutableStateOf(0f)
        )
    }
}
