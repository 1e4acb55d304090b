/*
 * Requests the next GIF page for a non-empty query into gifData.
 */
package app.repo

suspend fun getGifsAction(query: String, cur: GifRepo, gifData: GifResult) {
    if (query != "") cur.getMore(query, gifData)
}
