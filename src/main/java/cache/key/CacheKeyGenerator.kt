package cache.key

import coil.request.Options

/**
 * Generates a cache key for [data].
 */
internal fun interface CacheKeyGenerator<in T : Any> {

    /**
     * The return type allows null, but both implementations here always return a key.
     */
    fun generateKey(data: T, options: Options): String?
}
