package app.dfile.viewer

import app.repo.PostActionRepo

class TimeSendCoroutine(
    private val timeMillis: Long?,
    private val source: String,
    private val latitude: Double,
    private val longitude: Double,
) {

    suspend fun invokeSuspend() {
        // When timeMillis is null, nothing is sent.
        timeMillis?.let {
            val postActionRepo = PostActionRepo.instance

            postActionRepo.updateSeen(it, source, latitude, longitude)

        }

    }
}
