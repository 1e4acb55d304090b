/*
 * Stores per-user post interactions (counts and seen durations) in a local table through dao and
 * reports them to the server through ApiService.appService.postEvent. Each payload is first built
 * as a map, then turned into a Gson tree and read back as PostUpdateEvent. updateNewAction and
 * updateSeen add to the stored row and send only the new increment, while sync later resends the
 * stored unsent rows. postIds and lastPostId are plain shared fields written by UpdateSeenJob.
 */
package app.repo

import android.util.Log
import androidx.lifecycle.LiveData
import app.network.ApiService
import app.postquery.AdvertiserDao
import com.dalriza.sanatan.core.SanatanDatabase
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PostEvent
import com.dalriza.sanatan.data.PostEventType
import com.dalriza.sanatan.data.PostUpdateEvent
import com.dalriza.sanatan.data.User
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object PostActionRepo {
    /**
     * Read once when the object is first used, so SanatanDatabase.db must be usable before
     * anything touches PostActionRepo.
     */
    val dao: AdvertiserDao = SanatanDatabase.db.getAdvertiserDao()
    private val gson = Gson()

    @JvmField val instance: PostActionRepo = this
    val shared: PostActionRepo get() = this

    var postIds = setOf<String>()
    var lastPostId: Long = 0
    /** When sync last ran (epoch ms); MainActivity.onResume syncs at most once an hour. */
    var lastSyncTime: Long = 0

    suspend fun count(): Int = dao.count()

    /**
     * Sends every recorded post event not yet sent to post/event, one request per event, and marks
     * each one sent (its deleted flag) once the server accepts it; a failed one stays for the next
     * sync.
     */
    suspend fun sync(time: Long) {
        lastSyncTime = time
        dao.getUnsent().forEach { event ->
            val fields: Map<String, Any> = if (event.ename == PostEventType.SEEN.key)
                mapOf("seen_time" to event.seen_time, "total_time" to event.total_time, "_id" to event.post_id)
            else mapOf(event.ename to event.count.toLong(), "_id" to event.post_id)
            try {
                // The map-to-tree-to-class round trip fills PostUpdateEvent fields by key name;
                // Gson ignores keys with no matching field.
                val response = ApiService.appService.postEvent(gson.fromJson(gson.toJsonTree(fields), PostUpdateEvent::class.java))
                // A non-success response leaves the row unsent, and the per-event catch keeps one
                // failure from stopping the rest.
                if (response.isSuccessful) dao.update(event.copy(deleted = true))
            } catch (e: Exception) {
                Log.w("POSTACTION", "sync ${event.post_id} ${event.ename}", e)
            }
        }
    }

    fun observeEvent(userId: Long, postId: String, event: PostEventType): LiveData<PostEvent?> =
            dao.observe(postId, event.key, userId)

    suspend fun recordAction(userId: Long, postId: String, action: PostEventType) {
        Log.w("POSTACTION", action.nkey.toString())
        // An existing row is only written back; no row is created here.
        dao.find(userId, postId, action.key)?.let {
            dao.update(it)
        }
        // Sends nkey rather than key, in a detached IO coroutine, so this returns before the
        // request ends and failures are only logged.
        gson.fromJson(gson.toJsonTree(mapOf(
                action.nkey to 1L,
                "_id" to postId
        )), PostUpdateEvent::class.java)?.also {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    ApiService.appService.postEvent(it)
                } catch (e: Exception) {
                    Log.w("POSTACTION", "recordAction $postId", e)
                }
            }
        }
    }

    suspend fun updateNewAction(userId: Long, postId: String, action: PostEventType) {
        Log.w("POSTACTION", action.key.toString())
        // A new row starts at count 0 with created_at in seconds, so the first call stores count
        // 1.
        val event = dao.find(userId, postId, action.key)
                ?: PostEvent(userId, postId, action.key,
                        created_at = System.currentTimeMillis() / 1000.0, count = 0)
        event.count += 1
        dao.insert(event)

        gson.fromJson(gson.toJsonTree(mapOf(
                action.key to 1L,
                "_id" to postId
        )), PostUpdateEvent::class.java)?.also {
            // Runs in the caller's coroutine, so a network exception reaches the caller after the
            // local row is already saved.
            ApiService.appService.postEvent(it)
        }
    }

    suspend fun updateSeen(userId: Long, postId: String, time: Double, total: Double) {
        Log.w("POSTACTION", "SEEN " + time + " " + total)
        val action = PostEventType.SEEN.key
        val event = dao.find(userId, postId, action)
                ?: PostEvent(userId, postId, action,
                        created_at = System.currentTimeMillis() / 1000.0, seen_time = 0.0, total_time = 0.0)
        // Durations outside this range are ignored
        if (total < 1 || total > 600 * 60) return
        // 600 * 60 is 36000; e.g. time 0.05 returns here before any insert or request.
        if (time < 0.1 || time > 600 * 60) return
        // The stored totals accumulate across calls, while the request carries only this call's
        // time and total.
        event.seen_time = event.seen_time.plus(time)
        event.total_time = event.total_time.plus(total)
        dao.insert(event)
        gson.fromJson(gson.toJsonTree(
                mapOf("seen_time" to time,
                "total_time" to total,
                "_id" to postId
        )), PostUpdateEvent::class.java)?.also {
            ApiService.appService.postEvent(it)
        }
    }

    fun sharePost(user: User, post: Post) {
        // Lets non-suspending callers share; any error from updateNewAction is logged.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                updateNewAction(user._id, post._id, PostEventType.SHARE)
            } catch (e: Exception) {
                Log.w("POSTACTION", "sharePost ${post._id}", e)
            }
        }
    }
}
