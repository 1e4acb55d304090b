/*
 * Declares the group data contract. Reads return LiveData that emits again when the stored data
 * changes, a group's messages come as a paging source, and writes are suspending vararg upserts
 * for groups, members, messages and questions.
 */
package app.postquery

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import com.dalriza.sanatan.data.GroupMember
import com.dalriza.sanatan.data.GroupMessage
import com.dalriza.sanatan.data.GroupQuestion
import com.dalriza.sanatan.data.SanatanGroup

/** Groups, members, chat messages and questions; implemented by [GroupDao]. */
interface AdDao {
    /**
     * The Int-keyed PagingSource lets a Paging pager load a group's messages page by page.
     */
    fun latestMessages(groupId: Long): PagingSource<Int, GroupMessage>
    fun group(groupId: Long): LiveData<SanatanGroup?>
    fun groups(filter: String): LiveData<List<SanatanGroup>>
    /**
     * Matches on both group and user; the nullable result means no such membership.
     */
    fun members(groupId: Long, userId: Long): LiveData<GroupMember?>
    fun messages(key: String): LiveData<GroupMessage?>
    fun questionQuery(key: String): LiveData<GroupQuestion?>
    fun questions(groupId: Long): LiveData<List<GroupQuestion>>
    /**
     * Each upsert takes any number of rows in one suspending call.
     */
    suspend fun upsertGroups(vararg groups: SanatanGroup)
    suspend fun upsertMembers(vararg members: GroupMember)
    suspend fun upsertMessages(vararg messages: GroupMessage)
    suspend fun upsertQuestions(vararg questions: GroupQuestion)
    fun userGroupIds(userId: Long): LiveData<List<Long>>
}
