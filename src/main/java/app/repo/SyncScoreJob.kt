/*
 * Passes snapshot.score to repo.syncScores under the key "score:" plus the snapshot _id.
 */
package app.repo

import com.dalriza.sanatan.data.PostSnapshot

class SyncScoreJob(private val repo: PostRepo, private val snapshot: PostSnapshot) {

    suspend fun run() {
        repo.syncScores("score:${snapshot._id}", snapshot.score)
    }

}
