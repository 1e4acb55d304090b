package app.camera.ui

/**
 * What the camera overlay takes: photos, or videos.
 */
enum class MediaType {
    PHOTO,
    VIDEO,
}
