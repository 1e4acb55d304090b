/*
 * Follow and unfollow requests go to the remote API, and each is followed by an incremental sync
 * that saves the user's changed followers through the local DAO, which getFollower observes as
 * LiveData. Counts and elite followers come straight from the API and fall back to 0 or an empty
 * list when the response has no data. The sync keeps a per-user timestamp in shared preferences.
 */
package app.repo

import android.util.Log
import app.network.ApiService
import app.network.ResponseMapper
import app.postquery.AudioDao
import prefs.AppPrefs
import com.dalriza.sanatan.core.SanatanDatabase
import com.dalriza.sanatan.data.FollowCount
import androidx.lifecycle.LiveData
import com.dalriza.sanatan.data.EliteFollower
import com.dalriza.sanatan.data.FollowRequest
import com.dalriza.sanatan.data.Follower

object FollowRepo {

    private val followDao: AudioDao = SanatanDatabase.db.getAudioDao()

    /** The user's follow row of the god page, null while the user does not follow it. */
    fun getFollower(godId: String, userId: Long): LiveData<Follower?> = followDao.getFollowersByGod(godId, userId)

    suspend fun createFollow(userId: Long, targetId: String) {
        ApiService.appService.followUser(FollowRequest(targetId))
        updateFollowers(userId)
    }

    suspend fun deleteFollow(userId: Long, targetId: String) {
        ApiService.appService.cancelFollow(FollowRequest(targetId))
        updateFollowers(userId)
    }

    suspend fun getCount(userId: String): Int {
        val mapper = ResponseMapper<FollowCount>()
        return mapper.unwrap(ApiService.appService.getFollowCount(userId))
            .data?.count
            ?: 0
    }

    suspend fun getEliteFollowers(userId: String): List<EliteFollower> {
        val mapper = ResponseMapper<List<EliteFollower>>()
        return mapper.unwrap(ApiService.appService.getEliteFollowers(userId))
            .data
                ?: emptyList()
    }

    // Fetches followers changed since the last stored sync time and saves them locally
    suspend fun updateFollowers(userId: Long) {
        val key = "SANATAN_SYNC:Followers:$userId"

        // Exceptions from the fetch, the inserts or the preference write are only logged, so
        // createFollow and deleteFollow do not see sync errors.
        try {
            // The sync timestamp is stored as the raw bits of a double
            val since = AppPrefs.sharedPreferences
                .getLong(key, 0.0.toRawBits())
                .let { Double.fromBits(it) }

            val mapper = ResponseMapper<List<Follower>>()
            val follows = mapper.unwrap(ApiService.appService.getFollowers(since))
                .data ?: return

            // An empty result leaves the stored time unchanged; otherwise the newest updated_at
            // becomes the next since, e.g. 12.0 from rows at 10.5 and 12.0.
            val newSince = follows.maxOfOrNull { it.updated_at }
                ?: return

            // Rows are inserted in batches of 100, so 250 rows go in as 100, 100 and 50.
            follows.chunked(100).forEach { followDao.insertAll(*it.toTypedArray()) }

            // This write runs only after every batch is inserted, so a failed insert means the
            // same rows are fetched again next time.
            AppPrefs.sharedPreferences.edit()
                .putLong(key, newSince.toRawBits()).apply()
        } catch (e: Exception) {
            Log.e("Fetch", "ERROR", e)
        }
    }
}
