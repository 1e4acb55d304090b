package app.fetch

import X4.j_2

import android.net.Uri

import androidx.core.net.toUri

class StringUriFetcher : Fetcher<String, Uri> {
    override fun fetch(data: String, options: j_2): Uri {
        // Parsing does not validate, so a malformed string still yields a Uri.
        return data.toUri()
    }
}
