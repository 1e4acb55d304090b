/*
 * Replaces repo.postIds with the stored post ids, dropping nulls, and then stores postId as
 * repo.lastPostId.
 */
package app.repo

class UpdateSeenJob(private val repo: PostActionRepo, private val postId: Long) {
    suspend fun run() {
        repo.postIds = repo.dao.getPostIds().filterNotNull().toSet()
        repo.lastPostId = postId
    }

}
