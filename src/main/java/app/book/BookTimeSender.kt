package app.book

import app.repo.PostActionRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Records the seconds a book was open as the user's "seen" time of the post (post/event).
 */
suspend fun sendBookTime(postId: String, source: String, userId: Long, timeSpent: Double, totalTime: Double) {
    withContext(Dispatchers.IO) { PostActionRepo.instance.updateSeen(userId, postId, timeSpent, totalTime) }
}
