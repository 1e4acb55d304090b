/*
 * Pages GIFs from the search service into a GifResult's observable list. getMore takes the page at
 * the result's stored cursor, appends its items to the current list, keeps the returned cursor and
 * posts the combined list. getGifsFromApi uses the featured endpoint for "Trending" and search
 * otherwise, returning null on any exception.
 */
package app.repo

import android.util.Log
import app.network.GifApi
import com.dalriza.sanatan.data.GifObject
import com.dalriza.sanatan.data.GifResponse

class GifRepo {
    private val tenorService: GifApi = GifApi.tenorService
    val cache = mutableMapOf<String, GifResult>()
    // The search service's key is a setting, as its host is (SanatanApplication's sanatan.gif.url).
    private val apiKey: String get() = System.getProperty("sanatan.gif.key", "YOUR_API_KEY")

    suspend fun getMore(query: String, gifResult: GifResult) {
        // Only one page request at a time per result
        if (gifResult.running) return
        gifResult.running = true
        // The first call sends the empty default cursor; later calls send the cursor saved from
        // the previous page.
        val res = getGifsFromApi(query, gifResult.next)
        val list: MutableList<GifObject> =
            if (gifResult.liveData.value.isNullOrEmpty()) mutableListOf() else gifResult.liveData.value!!.toMutableList()
        if (res?.results != null) {
            list.addAll(res.results)
            gifResult.next = res.next!!
            gifResult.liveData.postValue(list)
            Log.e("HELLO", gifResult.next)

        }
        // Reached after a null response too, so a failed page can be requested again.
        gifResult.running = false

    }

    suspend fun getGifsFromApi(query: String, next: String?): GifResponse? {
        Log.e("FETCHING MORE", query + "  " + next)
        System.currentTimeMillis()
        return try {
            val response = if (query == "Trending") {
                tenorService.featuredGifs(
                    key = apiKey,
                    mediaFilter = "tinygif",
                    limit = 30,
                    pos = next
                )
            } else {
                tenorService.searchGifs(
                    q = query,
                    key = apiKey,
                    mediaFilter = "tinygif",
                    limit = 30,
                    pos = next
                )
            }
            // With Retrofit, body() is null for a non-success HTTP status, which getMore handles
            // like a failed request.
            response.body()
        } catch (e: Exception) {
            Log.e("GifRepo", "Error from", e)
            null
        }

    }

    companion object {
        val instance = GifRepo()
    }
}
