/*
 * Parses a string into a Uri with Uri.parse, which does not check its form.
 */
package app.fetch

import coil.request.Options

import android.net.Uri

import androidx.core.net.toUri

class StringUriFetcher : Fetcher<String, Uri> {
    override fun fetch(data: String, options: Options): Uri {
        return data.toUri()
    }
}
