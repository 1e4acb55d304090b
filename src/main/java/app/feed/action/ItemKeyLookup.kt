/*
 * Reads the post at the index, so an out-of-range index throws, then returns null.
 */
package app.feed.action

import com.dalriza.sanatan.data.Post

class ItemKeyLookup(private val items: List<Post>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
