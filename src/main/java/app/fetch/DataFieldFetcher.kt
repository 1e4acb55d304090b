package app.fetch

import coil.request.Options
import okhttp3.HttpUrl

class DataFieldFetcher : Fetcher<HttpUrl, Any?> {
    override fun fetch(data: HttpUrl, options: Options): Any? {
        // Returns the url as its string.
        return data.toString()
    }
}
