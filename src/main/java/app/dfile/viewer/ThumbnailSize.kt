package app.dfile.viewer

/**
 * Thumbnail sizes: [w] is the target of the shorter side in dp (ThumbnailWriter.scale multiplies it by
 * the density). The name is part of the saved file's name ("<id>_SMALL.webp").
 */
enum class ThumbnailSize(val w: Int) {
    TINY(32),
    SMALL(128),
    MEDIUM(512),
    FULL(1080)
}
