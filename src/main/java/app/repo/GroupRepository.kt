/*
 * Wraps the group features of the server API and mirrors server data into the local database. Each
 * write action builds a request object and calls appService; most then refresh the matching local
 * table by calling one of the sync methods. The group, message and question syncs page through the
 * server using an updated_at cursor kept in shared preferences. Each page is upserted through dao,
 * and the cursor is then moved forward. Membership sync instead fetches the whole list in one
 * call. The three paged syncs catch and log every exception, while membership sync and the write
 * calls let exceptions reach the caller.
 */
package app.repo

import prefs.AppPrefs
import android.util.Log
import app.network.ApiService
import app.network.ResponseMapper
import com.dalriza.sanatan.core.SanatanDatabase
import com.dalriza.sanatan.data.AnswerRequest
import com.dalriza.sanatan.data.GroupCreateRequest
import com.dalriza.sanatan.data.GroupRequest
import com.dalriza.sanatan.data.GroupMember
import com.dalriza.sanatan.data.GroupMessage
import com.dalriza.sanatan.data.GroupQuestion
import com.dalriza.sanatan.data.MessageDeleteRequest
import com.dalriza.sanatan.data.MessageRequest
import com.dalriza.sanatan.data.QuestionRequest
import com.dalriza.sanatan.data.SanatanGroup

internal class GroupRepository {
    /**
     * A getter, so every call reads ApiService.appService as it is at that moment instead of a
     * value captured when the instance was built.
     */
    private val appService get() = ApiService.appService

    /**
     * Unlike the two getters, the dao is fetched once, when the instance is constructed.
     */
    val dao = SanatanDatabase.db.getAdDao()
    private val sharedPreferences get() = AppPrefs.sharedPreferences

    suspend fun createGroup(name: String, description: String?): SanatanGroup? {
        val request = GroupCreateRequest(name, description)
        val responseHandler = appService.createGroup(request)
        val result = ResponseMapper<SanatanGroup>().unwrap(responseHandler)

        return result.data
    }

    suspend fun deleteMessages(
        groupId: Long,
        selectedMessages: List<GroupMessage>
    ) {

        val messageIds = selectedMessages.map { it._id }

        val request = MessageDeleteRequest(
            group_id = groupId,
            ids = messageIds
        )

        // The delete response is never inspected, so the message sync below runs whatever the
        // server answered.
        appService.deleteGroupMessages(request)
        syncGroupMessages(groupId)
    }

    suspend fun joinGroup(groupId: Long): Boolean {

        val request = GroupRequest(groupId)
        val responseHandler = appService.requestGroupJoin(request)
        val result = ResponseMapper<String>().unwrap(responseHandler)

        // Only the exact string SUCCESS counts; any other data, including null, returns false
        // without syncing.
        if (result.data == "SUCCESS") {

            // This refreshes the full membership list rather than this one group, so the new
            // membership shows up locally.
            syncGroupMembers()

            return true
        }

        return false
    }

    suspend fun leaveGroupAndSync(groupId: Long) {
        val request = GroupRequest(groupId)
        // As with delete, the response is ignored and membership is synced regardless.
        appService.leaveGroup(request)

        syncGroupMembers()
    }

    suspend fun answerQuestion(
        groupId: Long,
        questionId: String,
        answer: String
    ): Boolean {
        val request = AnswerRequest(
            group_id = groupId,
            question_id = questionId,
            atype = "text",
            msg = answer
        )

        val res = appService.sendGroupAnswer(request)
        // Unlike sendMessage and askQuestion, a successful answer triggers no local sync.
        return ResponseMapper<String>().unwrap(res).data == "SUCCESS"
    }
    suspend fun sendMessage(
        groupId: Long,
        text: String,
        dfileId: String? = null,
        type: String,
        replyToId: String?
    ): Boolean {

        val request = MessageRequest(
            group_id = groupId,
            msg = text,
            dfile_id = dfileId,
            msg_type = type,
            reply_id = replyToId
        )

        val res = appService.sendGroupMessage(request)
        val responseHandler = ResponseMapper<String>().unwrap(res)

        if (responseHandler.data == "SUCCESS") {

            // Pulls the group's messages through the cursor sync, so the just-sent message reaches
            // the local table the same way as any other update.
            syncGroupMessages(groupId)

            return true
        }

        return false
    }
    suspend fun askQuestion(
        groupId: Long,
        content: String
    ): Boolean {

        val request = QuestionRequest(
            group_id = groupId,
            msg = content,
            qtype = "text"
        )

        val res = appService.sendGroupQuestion(request)
        val responseHandler = ResponseMapper<String>().unwrap(res)

        if(responseHandler.data == "SUCCESS") {
            syncGroupQuestions(groupId)
            return true
        }
        return false
    }
    suspend fun syncGroups(lang: String) {
        try {
            // Each language has a separate cursor, and each group below has its own.
            val versionKey = lang
            // Used only to build the preferences key for the cursor; it does not choose which dao
            // method is written to.
            val table = "SANATAN_GROUP_SYNCV2"

            // Repeats until a page comes back null, empty or short; for example, 2500 new groups
            // arrive as pages of 1000, 1000 and 500, and the short third page ends the loop.
            while (true) {
                // last synced updated_at, stored as the raw bits of a double
                val currentVersion = Double.fromBits(
                    sharedPreferences.getLong(
                        "SANATAN_SYNC:$table:$versionKey",
                        0.0.toRawBits()
                    )
                )

                val response = appService.getGroups(
                    lang = lang,
                    timestamp = currentVersion,
                    limit = batchSize
                )

                val baseResponseHandler = response
                val result = ResponseMapper<List<SanatanGroup>>().unwrap(baseResponseHandler)

                // Null data ends the sync without moving the cursor.
                val data = result.data as List<SanatanGroup>? ?: break

                if (data.isEmpty()) break

                // maxOf would throw on an empty list, but the check above rules that out.
                val maxVersion = data.maxOf { it.updated_at }

                // Writes in slices of at most 100 rows, so a full page of 1000 becomes 10 upsert
                // calls.
                data.chunked(100).forEach { chunk ->
                    dao.upsertGroups(*chunk.toTypedArray())
                }

                // The cursor is saved only after every chunk is stored, so a failed upsert leaves
                // the old value and the page is fetched again next time. apply updates the
                // in-memory value at once, so the next loop pass already reads the new cursor.
                sharedPreferences.edit()
                    .putLong("SANATAN_SYNC:$table:$versionKey", maxVersion.toRawBits())
                    .apply()

                // A page of exactly batchSize may mean more rows remain, so the loop asks again;
                // if exactly 1000 rows were pending, that next request returns empty and stops the
                // loop.
                if (data.size != batchSize) break
            }

        } catch (e: Exception) {
            // Every exception is logged and swallowed here, so callers cannot tell a failed sync
            // from a finished one.
            Log.e("GroupRepo", "Error in group sync", e)
        }
    }

    suspend fun syncGroupMembers() {

        val groupResponseHandling = appService.getGroupMembership()
        val result = ResponseMapper<List<GroupMember>>().unwrap(groupResponseHandling)

        // This sync has no paging, no cursor and no try block, so a failure propagates to
        // joinGroup or leaveGroupAndSync.
        val data = result.data as List<GroupMember>? ?: return
        if (data.isEmpty()) { return }

        // The whole list goes into one upsert call rather than chunks of 100.
        dao.upsertMembers(*data.toTypedArray())
    }

    suspend fun syncGroupMessages(groupId: Long) {

        try {
            // The group id makes the cursor per group, so syncing one group never moves another
            // group's cursor.
            val versionKey = "$groupId"
            val table = "SANATAN_GROUPMESSAGE_UPDATE"

            while (true) {
                val currentVersion = Double.fromBits(
                    sharedPreferences.getLong(
                        "SANATAN_SYNC:$table:$versionKey",
                        0.0.toRawBits()
                    )
                )

                val response = appService.getGroupMessages(
                    groupId = groupId,
                    timestamp = currentVersion,
                    limit = batchSize
                )

                val baseResponseHandler = response
                val result = ResponseMapper<List<GroupMessage>>().unwrap(baseResponseHandler)

                val data = result.data as List<GroupMessage>? ?: break

                if (data.isEmpty()) break

                val maxVersion = data.maxOf { it.updated_at }

                data.chunked(100).forEach { chunk ->
                    dao.upsertMessages(*chunk.toTypedArray())
                }

                sharedPreferences.edit()
                    .putLong("SANATAN_SYNC:$table:$versionKey", maxVersion.toRawBits())
                    .apply()

                // Same stopping rule as the group sync: only a full page of 1000 leads to another
                // request.
                if (data.size != batchSize) break
            }

        } catch (e: Exception) {
            Log.e("GroupRepo", "Error in Message sync", e)
        }
    }

    suspend fun syncGroupQuestions(groupId: Long) {

        try {
            val versionKey = "$groupId"
            val table = "SANATAN_GROUPQUESTION_UPDATE"

            while (true) {
                val currentVersion = Double.fromBits(
                    sharedPreferences.getLong(
                        "SANATAN_SYNC:$table:$versionKey",
                        0.0.toRawBits()
                    )
                )

                val response = appService.getGroupQuestions(
                    groupId = groupId,
                    timestamp = currentVersion,
                    limit = batchSize
                )

                val baseResponseHandler = response
                val result = ResponseMapper<List<GroupQuestion>>().unwrap(baseResponseHandler)

                val data = result.data as List<GroupQuestion>? ?: break

                if (data.isEmpty()) break

                val maxVersion = data.maxOf { it.updated_at }

                data.chunked(100).forEach { chunk ->
                    dao.upsertQuestions(*chunk.toTypedArray())
                }

                sharedPreferences.edit()
                    .putLong("SANATAN_SYNC:$table:$versionKey", maxVersion.toRawBits())
                    .apply()

                if (data.size != batchSize) break
            }

        } catch (e: Exception) {
            Log.e("GroupRepo", "Error in Message sync", e)
        }
    }
    companion object {
        /**
         * Shared single instance, built when the companion object is first accessed.
         */
        val instance = GroupRepository()
        /**
         * Page size sent as the limit in all three paged syncs, and also the size a page must
         * reach for the loop to continue.
         */
        private val batchSize: Int = 1000
    }
}
