/*
 * Passes snapshot.feed to repo.syncWithUrl under the key "feed:" plus the snapshot _id.
 */
package app.repo

import com.dalriza.sanatan.data.PostSnapshot

class SyncFeedJob(private val repo: PostRepo, private val snapshot: PostSnapshot) {
    suspend fun run() {
        repo.syncWithUrl("feed:${snapshot._id}", snapshot.feed)
    }

}
