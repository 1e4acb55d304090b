package app.postquery

import androidx.lifecycle.LiveData
import com.dalriza.sanatan.data.Follower

/** Follow rows (followers table); implemented by [FollowerDao_Impl]. */
interface AudioDao {
    suspend fun insertAll(vararg followers: Follower)
    fun getFollowersByGod(god_id: String, user_id: Long): LiveData<Follower?>
}
