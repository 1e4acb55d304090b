/*
 * Keys a File by its path plus last-modified time, so rewriting the file yields a new key.
 */
package cache.key

import coil.request.Options
import java.io.File

internal class FileCacheKeyGenerator : CacheKeyGenerator<File> {
    override fun generateKey(data: File, options: Options): String {
        return "${data.path}:${data.lastModified()}"
    }
}
