/*
 * Keys a Uri by its string form, adding the night-mode bits for android.resource URIs.
 */
package cache.key

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.request.Options

internal class UriCacheKeyGenerator : CacheKeyGenerator<Uri> {
    override fun generateKey(data: Uri, options: Options): String {
        if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // Include the night mode in keys for resource URIs.
            val mode = options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            // For example, night mode on gives "uri-32" and off gives "uri-16".
            return "$data-$mode"
        }
        return data.toString()
    }
}
