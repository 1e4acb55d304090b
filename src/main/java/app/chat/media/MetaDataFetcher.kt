/*
 * Builds link preview data for a URL and keeps each result in a process-wide map, including null
 * when the URL could not be handled. A download service first checks that the response succeeds
 * and is HTML. Only then is the page fetched again over a plain URL connection and read up to the
 * end of its head. Jsoup then parses that text, and its meta tags fill in the title, image and
 * description.
 */
package app.chat.media

import org.jsoup.Jsoup
import org.jsoup.select.Elements
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URI
import java.net.URL
import java.nio.charset.Charset

class MetaDataFetcher {
    companion object {
        /**
         * A stored null still counts as a hit through containsKey, so failed lookups are never
         * retried.
         */
        private val cache: MutableMap<String,LinkMetaData?> = mutableMapOf()
        suspend fun getMetadata(url:String):LinkMetaData? {
            if (cache.containsKey(url))
                return cache[url]
            val ds = DownloadServiceFactory.create(url)
            var response = ds?.downloadAttachment(url, "")
            var result:LinkMetaData? = null
            // Without both a successful response and an HTML content type, the result stays null.
            if (response?.isSuccessful == true && response.headers()["Content-type"]?.contains("text/html") == true) {
                val conn = URL(url).openConnection()
                conn.setRequestProperty("User-Agent","Mozilla/5.0 (X11; Linux x86_64; rv:109.0) Gecko/20100101 Firefox/109.0")
                val reader = BufferedReader(InputStreamReader(conn.inputStream, Charset.defaultCharset()))
                val sb = StringBuffer()
                var line:String?
                // Only the head is needed; the page is cut after it and closed with an empty body.
                try {
                while (reader.readLine().also { line = it} != null) {
                    if (line!!.contains("</head>")) {
                        val idx = line!!.indexOf("</head>")
                        // For a line like "<title>x</title></head><body>", idx+7 keeps text
                        // through "</head>" and adds an empty body so Jsoup gets a closed
                        // document.
                        sb.append(
                            """
                ${line!!.substring(0,idx+7) + "<body></body></html>"}
                """.trimIndent())
                        break
                    } else {
                        sb.append(
                            """
            $line
            
            """.trimIndent())
                    }
                }
                } finally {
                    reader.close()
                }
                val doc = Jsoup.parse(sb.toString())
                result = LinkMetaData()
                result.url = url
                result.title = ""
                result.image = ""
                result.description = ""
                val metas: Elements = doc.getElementsByTag("meta")
                var href:String?
                for (meta in metas) {
                    // A root-relative path such as "/img/a.png" is resolved against the page URL
                    // into an absolute address on the same host.
                    if(meta.attr("property") == "og:image") {
                        href = meta.attr("content") ?: ""
                        if (href.startsWith("/")) {
                            href = URI(url).resolve(href).toString()
                        }
                        result.image=href
                    }
                    // A later matching tag overwrites an earlier one, so the last description
                    // wins.
                    if(meta.attr("property") == "og:description" || meta.attr("name") == "description") {
                        href = meta.attr("content")
                        if(href == null)
                            href = url
                        result.description=href
                    }
                    if(meta.attr("property") == "og:title") {
                        href = meta.attr("content") ?: ""
                        result.title=href
                    }
                    // This runs for each meta tag, so a page with no meta tags keeps an empty
                    // description rather than the URL.
                    if (result.description.isEmpty())
                        result.description= url
                }
                // The title element's text is used only when no og:title gave a non-empty value.
                if (result.title == "") {
                    result.title = doc.getElementsByTag("title").text() ?: ""
                }
            }
            cache[url]=result
            return result
        }
    }
}
