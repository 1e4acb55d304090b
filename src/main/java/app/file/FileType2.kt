package app.file

/**
 * What an uploaded file is for. AbstractFileCreator stores value as the new post's mtype.
 * The numbers are this file's own choice (nothing else in the app fixes them); they stay clear
 * of the content mtypes the backend serves.
 */
enum class FileType2(val value: Int) {
    PROFILE_PIC(9001),
    GROUP_MESSAGE(9002),
    ADVERTISER_PIC(9003),
}
