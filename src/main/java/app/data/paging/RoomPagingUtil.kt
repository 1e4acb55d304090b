/*
 * Turns a Paging load request into one LIMIT/OFFSET page over a Room raw query, given the total
 * item count. Refresh, append and prepend each pick their own start offset. The source SQL is
 * wrapped as a subquery that keeps its bindings, and the caller's block runs it. The returned page
 * then sets the next and previous keys and the counts of items before and after.
 */
package app.data.paging

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.room.RoomRawQuery
import kotlin.math.max

internal suspend fun <Value : Any> queryDatabase(
    params: LoadParams<Int>,
    sourceQuery: RoomRawQuery,
    itemCount: Int,
    queryBlock: suspend (RoomRawQuery, Int) -> List<Value>
): LoadResult<Int, Value> {
    val position = params.key ?: 0
    // A prepend never reaches before row 0: key 10 with load size 20 loads only 10 rows, starting
    // at 0.
    val loadSize = if (params is LoadParams.Prepend) {
        minOf(params.loadSize, position)
    } else {
        params.loadSize
    }
    val startOffset = when (params) {
        is LoadParams.Prepend -> {
            if (position < params.loadSize) {
                0
            } else {
                position - params.loadSize
            }
        }

        is LoadParams.Append -> {
            // An append starts at its key; 100 items, load 20, position 90 starts at 90.
            position
        }

        is LoadParams.Refresh -> {
            // A refresh key at or past the end shows the last page: 100 items, key 120 and load 20
            // start at 80.
            if (position >= itemCount) {
                max(0, itemCount - params.loadSize)
            } else {
                position
            }
        }
    }
    // Clamped so offset plus size stays within the count: 100 items, offset 90 and load 20 give
    // 10.
    val safeLoadSize = (startOffset + loadSize).takeIf { it <= itemCount }
        ?.let { loadSize }
        ?: (itemCount - startOffset)
    val pageQuery = RoomRawQuery(
        "SELECT * FROM ( ${sourceQuery.sql} ) LIMIT $loadSize OFFSET $startOffset",
        sourceQuery.getBindingFunction()
    )
    val page = queryBlock(pageQuery, safeLoadSize)
    val endIndex = startOffset + page.size
    // A page shorter than the load size, or one ending at the count, has no next key.
    val nextKey = if (page.isNotEmpty() && page.size >= loadSize && endIndex < itemCount) {
        endIndex
    } else {
        null
    }
    val prevKey = if (startOffset > 0 && page.isNotEmpty()) {
        startOffset
    } else {
        null
    }
    return LoadResult.Page(
        data = page,
        prevKey = prevKey,
        nextKey = nextKey,
        itemsBefore = startOffset,
        itemsAfter = max(0, itemCount - endIndex)
    )
}
