/*
 * Requests the next GIF page into gifData, passing any query through unchecked.
 */
package app.repo

suspend fun getMoreAction(cur: GifRepo, query: String, gifData: GifResult) {
    cur.getMore(query, gifData)
}
