package app.fetch

import X4.j_2

import Y9.t_2

class DataFieldFetcher : Fetcher<t_2, Any?> {
    override fun fetch(data: t_2, options: j_2): Any? {
        // Returns the field as it is, with no conversion or null check.
        return data.i
    }
}
