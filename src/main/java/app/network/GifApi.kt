/*
 * Declares the Retrofit calls for searching GIFs and listing featured ones, both paged by a pos
 * cursor, plus a holder for one shared instance.
 */
package app.network

import com.dalriza.sanatan.data.GifResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GifApi {

    /**
     * Retrofit leaves out a query parameter whose value is null, so passing null for pos sends no
     * cursor.
     */
    @GET("v2/search")
    suspend fun searchGifs(
        @Query("q") q: String,
        @Query("key") key: String,
        @Query("media_filter") mediaFilter: String,
        @Query("limit") limit: Int,
        @Query("pos") pos: String?
    ): Response<GifResponse>

    @GET("v2/featured")
    suspend fun featuredGifs(
        @Query("key") key: String,
        @Query("media_filter") mediaFilter: String,
        @Query("limit") limit: Int,
        @Query("pos") pos: String?
    ): Response<GifResponse>

    companion object GifApiHolder {
        var instance: GifApi? = null
        // instance must be assigned before tenorService is read, or the getter throws.
        val tenorService: GifApi get() = instance!!
    }
}
