package app.fetch

import X4.j_2

interface Fetcher<T, V> {

    /**
     * Converts data to another form; options is passed through for implementations that need it.
     */
    fun fetch(data: T, options: j_2): V
}
