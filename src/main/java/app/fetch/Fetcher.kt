/*
 * Converts one kind of request data into another, using the request options.
 */
package app.fetch

import coil.request.Options

interface Fetcher<T, V> {

    fun fetch(data: T, options: Options): V
}
