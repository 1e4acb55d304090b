package app.repo

import app.util.ResultFactory
import com.dalriza.sanatan.data.PostSnapshot

class SyncFeedJob(private val repo: PostRepo, private val snapshot: PostSnapshot) {
    suspend fun run() {
        // The "feed:" prefix keeps this key apart from the status, normal and score keys.
        repo.syncWithUrl(ResultFactory.concat("feed:", snapshot._id), snapshot.feed)
    }

}
