package storage

import java.io.File

/**
 * The app's private files directory, set up once by SanatanApplication.
 */
class FileStorage(val root: File) {
    companion object {
        lateinit var instance: FileStorage
    }
}
