/*
 * Maps each listed FileType to the MediaHandler that builds its metadata; PHOTO and GIF get
 * separate ImageMetaExtractor instances.
 */
package app.dfile.viewer

import com.dalriza.sanatan.data.FileType

object HandlerRegistry {
    val handlers: Map<FileType, MediaHandler> = mapOf(
        FileType.PHOTO to ImageMetaExtractor(),
        FileType.VIDEO to VideoHandler(),
        FileType.PDF   to PdfThumbnailGenerator(),
        FileType.AUDIO to AudioHandler(),
        FileType.GIF   to ImageMetaExtractor(),
    )
}
