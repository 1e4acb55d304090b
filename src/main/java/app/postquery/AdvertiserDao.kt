/*
 * Declares the reads and writes of post events keyed by user, post and event name. One read is
 * observable and the rest are suspending calls.
 */
package app.postquery

import androidx.lifecycle.LiveData
import com.dalriza.sanatan.data.PostEvent

/** A user's events on posts (postEvent table); implemented by [AdvertiserDao_Impl]. */
interface AdvertiserDao {
    /**
     * The argument order differs from find: here it is post id, event name, then user id.
     */
    fun observe(postId: String, ename: String, userId: Long): LiveData<PostEvent?>
    suspend fun find(userId: Long, postId: String, ename: String): PostEvent?
    suspend fun insert(event: PostEvent)
    suspend fun update(event: PostEvent)
    suspend fun count(): Int
    suspend fun getPostIds(): List<String?>
    suspend fun getUnsent(): List<PostEvent>
}
