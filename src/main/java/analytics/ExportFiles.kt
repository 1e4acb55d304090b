package analytics

import android.content.Context
import java.io.File

/** Files handed to other apps are copies in cacheDir/exports, shared through the app's FileProvider. */
object ExportFiles {
    fun createExportFile(context: Context, extension: String): File {
        val dir = File(context.cacheDir, "exports")
        dir.mkdirs()
        return File.createTempFile("export_", ".$extension", dir)
    }
}
