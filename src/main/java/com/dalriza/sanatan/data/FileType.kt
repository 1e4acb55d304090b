/*
 * Maps a MIME-style content type to one of a fixed set of kinds, each with a match key, a display
 * label and a starting DownloadState. getFromUri finds a type string for a URI and passes it to
 * getType, which scans the constants in declaration order.
 */
package com.dalriza.sanatan.data

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap

enum class FileType(val contenttype:String, val displayName:String, val state: DownloadState){
    THUMBNAIL("thumbnail", "Photo", DownloadState.STABLE),
    TENOR("tenor/id", "Gif", DownloadState.STABLE),
    GIF("gif", "Gif", DownloadState.TO_DOWNLOAD),
    LOTTIE("sticker/data:lottie", "Sticker", DownloadState.STABLE),
    WEBP_STICKER("sticker/data:webp", "Sticker", DownloadState.STABLE),
    VIDEO("video", "Video", DownloadState.TO_DOWNLOAD),
    PHOTO("image", "Photo", DownloadState.TO_DOWNLOAD),
    PDF("pdf", "Pdf", DownloadState.TO_DOWNLOAD),
    AUDIO("audio", "Audio", DownloadState.TO_DOWNLOAD),
    TEXT("text", "Text", DownloadState.STABLE),
    REF("ref", "Sticker", DownloadState.STABLE),
    OTHERS("other", "Other", DownloadState.STABLE),
    UNKNOWN("unknown", "Other", DownloadState.STABLE);
    companion object{
        fun getFromUri(context: Context, uri: Uri): FileType{
            // The resolver's answer wins; only when it has none is the type guessed from the URI's
            // file extension, and with neither the result is UNKNOWN.
            var type = context.contentResolver.getType(uri)
            if(type == null){
                val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase())
            }
            if(type == null){
                return UNKNOWN
            } else{
                return getType(type)
            }
        }

        fun getType(contentType: String): FileType{
            // The first substring hit wins, so order matters: "image/gif" matches GIF before
            // PHOTO.
            for(ftype in values()){
                if(contentType.contains(ftype.contenttype)){
                    return ftype
                }
            }
            return UNKNOWN
        }

    }
}
