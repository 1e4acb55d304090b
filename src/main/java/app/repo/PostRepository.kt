/*
 * Serves posts and their scores from a local DAO and a remote API. Reads return LiveData straight
 * from the DAO. Writes go through savePosts or the sync path, and both keep a STABLE download
 * state for posts already stored as STABLE. sync fetches a snapshot, retrying once, and
 * syncSnapshot stores its core list before launching four independent jobs on IO. syncWithUrl and
 * syncScores skip work when the data URL equals the one cached in preferences under the same key,
 * and they cache it only after a non-empty download has been written.
 */
package app.repo

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.LiveData
import app.bottomsheet.CoreScreen
import app.network.ApiService
import app.network.DownloadService
import app.network.ResponseMapper
import com.dalriza.sanatan.core.SanatanDatabase
import com.dalriza.sanatan.data.DownloadState
import com.dalriza.sanatan.data.FileType
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PostScore
import com.dalriza.sanatan.data.PostSnapshot
import com.dalriza.sanatan.data.PostWithScore
import com.dalriza.sanatan.data.User
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.InputStreamReader
import java.io.StringReader
import java.util.zip.GZIPInputStream
import prefs.AppPrefs

/** Callers also reach this object as PostRepo, PostRepo.shared and PostRepo.instance. */
typealias PostRepo = PostRepository

object PostRepository {
  /**
   * Obtained once, when the object is first initialised, and used by every read and write below.
   */
  val postDao = SanatanDatabase.db.getAdStatsDao()
  val shared: PostRepository get() = this
  val instance: PostRepository get() = this

  fun getPostsLive(lang:String,page:Int = 0): LiveData<List<PostWithScore>> = postDao.getPostsByStype(page,Int.MAX_VALUE,lang)

  fun getPostLive(lang:String,postId: String): LiveData<Post?> = postDao.getPostLive(lang,postId)

  fun getPostsByLang(lang:String, limit: Int): LiveData<List<Post>> = postDao.getPostsByLang(lang, limit)

  fun getFilteredPosts(page: Int, seriesIds: List<String>,lang: String) = postDao.getFilteredPosts(page,seriesIds,lang)



  fun getPostsByIds(postIds: List<String>): LiveData<List<Post>> {
    return postDao.getPostsByIds(postIds)
  }

  fun getPostById(postId: String): LiveData<Post?> {
    return postDao.getPostById(postId)
  }

  fun getPostScore(id: String): LiveData<PostScore?> {
    return postDao.getPostScore(id)
  }

  fun getUserPosts(lang:String): LiveData<List<PostWithScore>> {
    return postDao.getPostsWithScores(lang)
  }

  fun updatePost(post: Post) {
      postDao.insertPosts(post)
  }
  /**
   * Runs fire-and-forget in a new IO scope, so the caller never waits for it. Any exception is
   * only logged, and a null data result stores nothing.
   */
  fun loadUserPost(postId: String) {
    CoroutineScope(Dispatchers.IO).launch {
      try {
        val post = ResponseMapper<Post>().unwrap(ApiService.appService.getUserPost(postId)).data
        post?.let { savePosts(listOf(post)) }
      } catch (e: Exception) {
        Log.w("LOAD USER POST", "$postId ${e.message}")
      }
    }
  }

  /**
   * Every post is written, but a post whose content type maps to TO_DOWNLOAD while its stored row
   * is already STABLE is written back as STABLE instead.
   */
  fun savePosts(posts: List<Post>) {
    val postIds = posts.map { it._id }
    // Ids are looked up in chunks of 100, so each call to getPostsByIdsSync gets at most 100 ids.
    val existingPosts = postIds.chunked(100)
      .flatMap { postDao.getPostsByIdsSync(it) }
      .associateBy { it._id }

    posts.forEach { post ->
      post.downloadState = FileType.getType(post.content_type).state.value
      // Only the TO_DOWNLOAD state can be overridden; any other state derived from the file type
      // stands.
      if (post.downloadState == DownloadState.TO_DOWNLOAD.value) {
        val existing = existingPosts[post._id]
        if (existing?.downloadState == DownloadState.STABLE.value)
          post.downloadState = DownloadState.STABLE.value
      }
    }
    postDao.insertPosts(*posts.toTypedArray())
  }

  /**
   * A null language falls back to "hi".
   */
  fun sync(lang: String?) {
    val lang = lang ?: "hi"

    CoroutineScope(Dispatchers.IO).launch {
      var snapshot =
        ResponseMapper<PostSnapshot>().unwrap(ApiService.appService.getPostSnapshot(
          lang)).data
      // A null snapshot from the first request triggers exactly one more request.
      if (snapshot == null) {  //Aggressive syncing
        snapshot = ResponseMapper<PostSnapshot>().unwrap(ApiService.appService.getPostSnapshot(
          lang)).data
      }
      if (snapshot == null) {
        // Reached only after both requests return no data; the message is shown through
        // CoreScreen.screenName.
        CoreScreen.screenName.value = "Something is wrong. Please restart the app"
      } else {
        syncSnapshot(snapshot)
      }
    }
  }

  /**
   * The core list is synced first and awaited. The four jobs then each run in their own scope
   * without being awaited, so this returns before they finish, and their failures never reach the
   * caller.
   */
  suspend fun syncSnapshot(snapshot: PostSnapshot) {
    syncWithUrl("core:${snapshot._id}", snapshot.core)
    CoroutineScope(Dispatchers.IO).launch {
      SyncNormalJob(this@PostRepository, snapshot).run()
    }
    CoroutineScope(Dispatchers.IO).launch {
      SyncStatusJob(this@PostRepository, snapshot).run()
    }
    CoroutineScope(Dispatchers.IO).launch {
      SyncFeedJob(this@PostRepository, snapshot).run()
    }
    CoroutineScope(Dispatchers.IO).launch {
      SyncScoreJob(this@PostRepository, snapshot).run()
    }
  }

  /** Sends a user post (its attachment already uploaded) to the server, then stores it as stable. */
  suspend fun uploadUserPost(post: Post) {
    val result = ResponseMapper<String>().unwrap(ApiService.appService.createPost(post))
    // Only a successful result stores the post and calls markStable; a failed result leaves local
    // state unchanged.
    if (result.success) {
      updatePost(post)
      post.markStable()
    }
  }

  suspend fun downloadPost(postId: String) {
    // A null data result saves nothing.
    val post = ResponseMapper<Post>().unwrap(ApiService.appService.getOnlinePost(postId)).data

    post?.let { savePosts(listOf(it)) }
  }

  /**
   * url serves as the preferences cache key and is also stamped onto each post as cls; dataUrl is
   * where the gzip file is fetched from.
   */
  suspend fun syncWithUrl(url: String, dataUrl: String) {
    Log.w("SYNCING", "$url with url $dataUrl")
    val cached = AppPrefs.sharedPreferences.getString("SANATAN_SYNC:SNAPSHOT:$url", "")

    if (dataUrl != (cached ?: "")) {
      // Up to three attempts are made, since fetchGzipPosts returns null on any failure.
      val posts = fetchGzipPosts(dataUrl) ?: fetchGzipPosts(dataUrl) ?: fetchGzipPosts(dataUrl)
      // A null or empty download leaves the stored rows, stale posts and the cached URL untouched,
      // so the next sync tries again.
      if (!posts.isNullOrEmpty()) {
        Log.w("SYNCING DOWNLOAD", "$url ${posts.size}")
        posts.forEach { it.cls = url }
        val serverIds = posts.map { it._id }.toSet()
        val existingPosts = postDao.getPostsByCls(url)
        val existing = existingPosts.associateBy { it._id }
        // Posts stored locally under this key but no longer sent by the server
        val stalePosts = existingPosts.filter { it._id !in serverIds }
        posts.chunked(100).forEach { batch ->
          batch.forEach { post ->
            post.downloadState = FileType.getType(post.content_type).state.value
            if (post.downloadState == DownloadState.TO_DOWNLOAD.value) {
              val ex = existing[post._id]
              if (ex?.downloadState == DownloadState.STABLE.value)
                post.downloadState = DownloadState.STABLE.value
            }
          }
          postDao.insertPosts(*batch.toTypedArray())
        }
        // Stale rows are deleted in batches of 100, only after every new batch has been inserted.
        stalePosts.chunked(100).forEach { postDao.deletePosts(*it.toTypedArray()) }
        // Written last, so an exception in the inserts or deletes leaves the old URL cached and
        // forces a resync.
        AppPrefs.sharedPreferences.edit().putString("SANATAN_SYNC:SNAPSHOT:$url", dataUrl).apply()
      }
    }
  }

  /**
   * Uses the same cache key format as syncWithUrl but skips an empty dataUrl and makes only two
   * attempts, returning early if both fail.
   */
  suspend fun syncScores(url: String, dataUrl: String) {
    Log.w("SYNCING", "$url with url $dataUrl")
    val cached = AppPrefs.sharedPreferences.getString("SANATAN_SYNC:SNAPSHOT:$url", "")

    if (dataUrl != "" && dataUrl != (cached ?: "")) {
      val posts = fetchPostsFromText(dataUrl) ?: fetchPostsFromText(dataUrl) ?: return
      if (posts.isNotEmpty()) {
        Log.w("SYNCING DOWNLOAD", "$url ${posts.size}?:")
        posts.chunked(100).forEach { postDao.insertScores(*it.toTypedArray()) }
        AppPrefs.sharedPreferences.edit().putString("SANATAN_SYNC:SNAPSHOT:$url", dataUrl).apply()
      }
    }
  }

  /**
   * Any exception, missing service, unsuccessful response or missing body yields null instead of
   * throwing.
   */
  suspend fun fetchGzipPosts(fileUrl: String): List<Post>? {
    try {
      val service = DownloadService.DownloadServiceFactory.create(fileUrl) ?: return null
      val response = service.downloadAttachment(fileUrl, "")
      if (!response.isSuccessful) return null

      val body = response.body() ?: return null

      // The body is decompressed and parsed as a stream, and use closes the gzip stream
      // afterwards.
      return GZIPInputStream(body.source().inputStream()).use { stream ->
        Gson().fromJson<List<Post>>(
          InputStreamReader(stream),
          object : TypeToken<List<Post>>() {}.type
        )
      }
    } catch (e: Exception) {
      return null
    }
  }

  suspend fun fetchPostsFromText(url: String): List<PostScore>? {
    try {
      val service = DownloadService.DownloadServiceFactory.create(url) ?: return null
      val response = service.downloadAttachment(url, "")
      if (!response.isSuccessful) return null

      val body = response.body() ?: return null

      // Unlike fetchGzipPosts, this reads the whole decompressed text into memory before parsing
      // it into a PostScore list.
      return GZIPInputStream(body.source().inputStream()).use { stream ->
        val jsonText = stream.bufferedReader().use { it.readText() }
        Gson().fromJson<List<PostScore>>(StringReader(jsonText), object : TypeToken<List<PostScore>>() {}.type)
      }
    } catch (e: Exception) {
      return null
    }
  }

  @Composable
  fun rememberUserPost(user: User?, postId: String): Post? = PostComposables.rememberUserPost(user, postId)

  object PostComposables {
    @Composable
    fun rememberUserPost(user: User?, postId: String): Post? {
      // A null user, or a user with a null lang, falls back to "hi".
      val lang = user?.lang ?: "hi"
      // Keyed on lang and postId, so the LiveData is recreated only when one of them changes.
      // observeAsState yields null until the first value arrives.
      val postState = remember(lang, postId) {
        getPostLive(lang, postId)
      }.observeAsState()
      // Keyed on the current value, so the remembered result is replaced each time a new post
      // value is observed.
      return remember(postState.value) { postState.value }
    }
  }

}
