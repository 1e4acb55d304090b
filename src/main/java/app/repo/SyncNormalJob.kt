/*
 * Passes snapshot.normal to repo.syncWithUrl under the key "normal:" plus the snapshot _id.
 */
package app.repo

import com.dalriza.sanatan.data.PostSnapshot

class SyncNormalJob(private val repo: PostRepo, private val snapshot: PostSnapshot) {

    suspend fun run() {
        repo.syncWithUrl("normal:${snapshot._id}",
                snapshot.normal)
    }

}
