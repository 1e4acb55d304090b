/*
 * Names three download states, each carrying a fixed integer value from 0 to 2.
 */
package com.dalriza.sanatan.data

enum class DownloadState(val value: Int) {
    STABLE(0),
    TO_DOWNLOAD(1),
    TO_UPLOAD(2);
}
