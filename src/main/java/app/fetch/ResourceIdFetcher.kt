package app.fetch

import coil.request.Options

import android.content.res.Resources
import android.net.Uri

import androidx.core.net.toUri

class ResourceIdFetcher : Fetcher<Int, Uri?> {
    override fun fetch(data: Int, options: Options): Uri? {
        val context = options.context
        val resId = data

        // Only ids that resolve to a resource entry are turned into a Uri.
        try {
            context.resources.getResourceEntryName(resId) ?: return null
        } catch (e: Resources.NotFoundException) {
            return null
        }

        return "android.resource://${context.packageName}/$resId".toUri()
    }
}
