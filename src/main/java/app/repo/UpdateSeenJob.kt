package app.repo

class UpdateSeenJob(private val repo: PostActionRepo, private val postId: Long) {
    fun run() {
        // Replaces the whole set with a fresh snapshot instead of merging into it.
        repo.postIds = repo.dao.allIds().toSet()
        repo.lastPostId = postId
    }

}
