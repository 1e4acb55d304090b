/*
 * Turns an android.resource URI that names a resource by type and name into one that names it by
 * numeric id. The id is looked up in the resources of the package given as the authority. Any
 * other URI gives null.
 */
package app.fetch

import coil.request.Options

import android.content.Context
import android.net.Uri

import androidx.core.net.toUri

class AndroidResourceUriFetcher : Fetcher<Uri, Uri?> {
    override fun fetch(data: Uri, options: Options): Uri? {
        val uri = data

        if (uri.scheme != "android.resource") return null
        val authority = uri.authority

        // Resolve the resource in the package named by the authority.
        if (!authority.isNullOrBlank() && uri.pathSegments.size == 2) {
            return getUri(uri, options.context)
        }

        return null
    }

    private fun getUri(uri: Uri, context: Context): Uri {
        val authority = uri.authority.orEmpty()
        val pm = context.packageManager
        val resources = pm.getResourcesForApplication(authority)
        val pathSegments = uri.pathSegments
        val type = pathSegments[0]
        val drawableResId = resources.getIdentifier(
            /* name = */ pathSegments[1],
            /* defType = */ type,
            /* defPackage = */ authority,
        )
        check(drawableResId != 0) { "Invalid android.resource URI: $uri" }
        return "android.resource://$authority/$drawableResId".toUri()
    }
}
