/*
 * Runs a_2.c with the stored arguments, then may store the returned drawable's bitmap in a memory
 * cache before wrapping the result in an n_2. The cache write happens only when q_2.e(C.x) holds,
 * B.c yields a memory cache, key G is non-null and the drawable is a BitmapDrawable with a bitmap.
 * G reaches n_2 only when that write happened.
 */
package S4

import A0.q_2
import L9.C_2
import X4.f_2
import X4.n_2
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import app.repo.AdCoroutineScopeFactory

/**
 * Coroutine body that executes [a_2.c], caches the resulting
 * bitmap in the memory cache, and returns a new [n_2].
 */
class g_2(
    val B: a_2,
    val C: f_2,
    val D: Any,
    val E: X4.j_2,
    val F: M4.c_2,
    val G: V4.b_2.a_2?,
    val H: j_2,
) {
    suspend operator fun invoke(scope: C_2): n_2 {
        // Fields of this result feed both the cache metadata and the returned n_2.
        val result: a_2.a_3 = a_2.c(B, C, D, E, F) // Suspension point #1.

        // Cache the result in the memory cache.
        val cacheResult: V4.c_2 = B.c

        // Stays false on any skipped check, so n_2 then gets a null key instead of G.
        var isCached = false
        if (q_2.e(C.x)) {
            val memoryCache: V4.b_2? = cacheResult.a.d()
            if (memoryCache != null && G != null) {
                val drawable = result.a
                if (drawable is BitmapDrawable) {
                    val bitmap: Bitmap? = drawable.bitmap
                    if (bitmap != null) {
                        // Save the drawable to the memory cache.
                        val metadata: MutableMap<String, Any> = LinkedHashMap<String, Any>()
                        // The entry always records result.b; the disk cache key is added only when
                        // result.d is present.
                        metadata["coil#is_sampled"] = result.b
                        val diskCacheKey = result.d
                        if (diskCacheKey != null) metadata["coil#disk_cache_key"] = diskCacheKey
                        memoryCache.c(G, V4.b_2.b_3(bitmap, metadata))
                        isCached = true
                    }
                }
            }
        }

        val defaultConfig: Bitmap.Config = c5.i_2.a
        val drawable = result.a
        // The last argument is true only when AdCoroutineScopeFactory.accepts(H) passes and H.g is
        // set.
        return n_2(
            drawable,
            C,
            result.c,
            if (isCached) G else null,
            result.d,
            result.b,
            AdCoroutineScopeFactory.accepts(H) && H.g
        )
    }
}
