/*
 * Passes snapshot.status to repo.syncWithUrl under the key "status:" plus the snapshot _id.
 */
package app.repo

import com.dalriza.sanatan.data.PostSnapshot

class SyncStatusJob(private val repo: PostRepo, private val snapshot: PostSnapshot) {
    suspend fun run() {
        repo.syncWithUrl("status:${snapshot._id}", snapshot.status)
    }

}
