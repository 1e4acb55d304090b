/*
 * Records a view position for a post by passing the user id, post id, time and total to updateSeen
 * on the shared PostActionRepo instance.
 */
package app.dfile.viewer

import app.repo.PostActionRepo

class TimeSendCoroutine(
    private val userId: Long?,
    private val postId: String,
    private val time: Double,
    private val total: Double,
) {

    suspend fun invokeSuspend() {
        // When userId is null, nothing is sent.
        userId?.let {
            val postActionRepo = PostActionRepo.instance

            postActionRepo.updateSeen(it, postId, time, total)

        }

    }
}
