/*
 * Declares the read and write queries over posts and their scores that the app's data layer calls.
 * Writes take varargs, so one call can insert or delete several rows. Most reads come in two
 * shapes: a LiveData that callers observe, and a Sync or suspend variant that returns the rows
 * directly to code that needs them at once.
 */
package app.postquery

import androidx.lifecycle.LiveData
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PostScore
import com.dalriza.sanatan.data.PostWithScore

/** Posts (postV2) and their scores (postScore); implemented by [PostDao_Impl]. */
interface PostDao {
    fun insertScores(vararg score: PostScore)
    fun deletePosts(vararg posts: Post)
    fun insertPosts(vararg posts: Post)
    fun deletePostsByType(mtype: String)
    fun markStable(id: String)
    fun getPostsByIdsSync(ids: List<String>): List<Post>
    fun getPostsByLangSync(lang: String, mtype: Int): List<Post>
    fun getPostById(id: String): LiveData<Post?>
    fun getPostsByLang(lang: String, mtype: Int): LiveData<List<Post>>
    fun getPostLive(lang: String, key: String): LiveData<Post?>
    fun getPostsWithScores(lang: String): LiveData<List<PostWithScore>>
    fun getPostScore(id: String): LiveData<PostScore?>
    fun getFilteredPosts(mtype: Int, topics: List<String>, lang: String): LiveData<List<Post>>
    /**
     * Overload of the lang-only getPostsWithScores that also takes a list of mtype values.
     */
    fun getPostsWithScores(lang: String, mtypes: List<Int>): LiveData<List<PostWithScore>>
    fun getPostsByIds(ids: List<String>): LiveData<List<Post>>
    fun getPostsByStype(mtype: Int, limit: Int, lang: String): LiveData<List<PostWithScore>>
    suspend fun getPostsByCls(cls: String): List<Post>
    fun getBannersLive(lang: String): LiveData<List<Post>>
    fun getPostsWithScoresByIds(ids: List<String>): LiveData<List<PostWithScore>>
}
