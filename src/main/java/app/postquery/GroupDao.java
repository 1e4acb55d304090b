/*
 * Implements the group data-access contract over a Room database. It offers live queries for
 * groups, members, messages and questions, a paging source for a group's newest messages, and
 * suspending upserts. Each read hands a query block to the invalidation tracker, which re-runs it
 * whenever a listed table changes, so the returned LiveData refreshes after writes to that table.
 * Writes go through DBUtil.performSuspending on a writable connection inside a transaction. The
 * constructor builds one insert adapter per table, and group rows from both group lookups are
 * decoded by the shared readGroups helper.
 */
package app.postquery;

import androidx.lifecycle.LiveData;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;

import app.converter.TopicsConverter;
import androidx.room.RoomRawQuery;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import com.dalriza.sanatan.core.SanatanDatabase_Impl;
import com.dalriza.sanatan.data.GroupMember;
import com.dalriza.sanatan.data.GroupMessage;
import com.dalriza.sanatan.data.GroupQuestion;
import com.dalriza.sanatan.data.SanatanGroup;

import java.util.ArrayList;
import java.util.List;

public final class GroupDao implements AdDao {
    /**
     * SanatanGroupInserter reads this through its owner reference when it binds. It is assigned
     * after that inserter is built, which works because bind only runs later, during an insert.
     */
    public final TopicsConverter cache;
    /**
     * Supplies connections and the invalidation tracker for every query here.
     * GroupMessagesFlow.convertRows also reads it directly through its back-reference.
     */
    public final SanatanDatabase_Impl database;
    public final SanatanGroupInserter groupInserter;
    public final GroupMemberInserter memberInserter;
    public final GroupMessageInserter messageInserter;
    public final GroupQuestionInserter questionInserter;

    public GroupDao(SanatanDatabase_Impl sanatanDatabase_Impl) {
        this.database = sanatanDatabase_Impl;
        // Receives this DAO so it can reach the shared cache. The other three adapters need no
        // back-reference.
        this.groupInserter = new SanatanGroupInserter(this);
        this.memberInserter = new GroupMemberInserter();
        this.messageInserter = new GroupMessageInserter();
        this.questionInserter = new GroupQuestionInserter();
        this.cache = new TopicsConverter();
    }

    @Override
    public GroupMessagesFlow latestMessages(long groupId) {
        GroupIdBinder binder = new GroupIdBinder(groupId);
        // Selects only undeleted messages of the group, newest first, capped at 300 rows. The
        // binder fills the single placeholder each time a statement is prepared from this query.
        RoomRawQuery query = new RoomRawQuery("select * from message where group_id =?  and deleted=0 order by created_at desc limit 300", binder);
        // Watching the message table lets the paging source invalidate itself after messages are
        // upserted, so its pages reload.
        return new GroupMessagesFlow(this, query, this.database, new String[]{"message"});
    }

    @Override
    public LiveData group(long groupId) {
        // The false argument runs the block outside a transaction. The tracker re-runs it whenever
        // sanatan_group changes.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"sanatan_group"}, false, (Function1<SQLiteConnection, SanatanGroup>) connection -> {
            SQLiteStatement statement = connection.prepare("select * from sanatan_group where _id=?");
            try {
                // The id is a primitive long, so no null branch is needed.
                statement.bindLong(1, groupId);
                // At most one SanatanGroup is built; no row yields null.
                List<SanatanGroup> groups = readGroups(statement);
                return groups.isEmpty() ? null : groups.get(0);
            } finally {
                statement.close();
            }
        });
    }

    @Override
    public LiveData groups(String filter) {
        return this.database.getInvalidationTracker().createLiveData(new String[]{"sanatan_group"}, false, (Function1<SQLiteConnection, List<SanatanGroup>>) connection -> {
            // Sorts ascending, lowest score first, unlike the postV2 queries, which sort
            // descending.
            SQLiteStatement statement = connection.prepare("select * from sanatan_group where lang=? order by score");
            try {
                // A null filter binds SQL NULL, and lang = NULL is never true. That call therefore
                // yields an empty list, not every group.
                if (filter == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, filter);
                }
                return readGroups(statement);
            } finally {
                statement.close();
            }
        });
    }

    @Override
    public LiveData members(long groupId, long userId) {
        // Re-queried whenever group_member changes, with both ids captured in the block.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"group_member"}, false, new GroupMemberQuery(groupId, userId));
    }

    @Override
    public LiveData messages(String key) {
        // Re-queried on any change to the message table.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"message"}, false, new MessageQuery(key, 0));
    }

    @Override
    public LiveData questionQuery(String key) {
        return this.database.getInvalidationTracker().createLiveData(new String[]{"group_question"}, false, (Function1<SQLiteConnection, GroupQuestion>) connection -> {
            SQLiteStatement statement = connection.prepare("select * from group_question where _id = ?");
            try {
                // As in groups, a null key binds NULL and _id = NULL matches nothing, so the
                // LiveData then holds null.
                if (key == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, key);
                }
                // Indices are resolved by column name, so the column order of select * does not
                // matter. A missing column throws before any row is read.
                int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
                int userIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_id");
                int userNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_name");
                int groupIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "group_id");
                int msgIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "msg");
                int qtypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "qtype");
                int updatedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updated_at");
                int createdAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "created_at");
                int deletedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleted");
                // At most one GroupQuestion is built; no row yields null.
                return statement.step() ? new GroupQuestion(statement.isNull(idIndex) ? null : statement.getText(idIndex), statement.getLong(userIdIndex), statement.isNull(userNameIndex) ? null : statement.getText(userNameIndex), statement.getLong(groupIdIndex), statement.isNull(msgIndex) ? null : statement.getText(msgIndex), statement.isNull(qtypeIndex) ? null : statement.getText(qtypeIndex), statement.getDouble(updatedAtIndex), statement.getDouble(createdAtIndex), ((int) statement.getLong(deletedIndex)) != 0) : null;
            } finally {
                statement.close();
            }
        });
    }

    @Override
    public LiveData questions(long groupId) {
        return this.database.getInvalidationTracker().createLiveData(new String[]{"group_question"}, false, new GroupQuestionListQuery(groupId));
    }

    @Override
    public Object upsertGroups(SanatanGroup[] groups, Continuation groupsUpsertContinuation) {
        // Runs the block on a writable connection (isReadOnly false) inside a transaction (true).
        // The returned Object is either the coroutine result or the suspension marker.
        return DBUtil.performSuspending(this.database, false, true, new PostListQuery2(this, groups, 0), groupsUpsertContinuation);
    }

    @Override
    public Object upsertMembers(GroupMember[] members, Continuation membersUpsertContinuation) {
        return DBUtil.performSuspending(this.database, false, true, (Function1<SQLiteConnection, Unit>) connection -> {
            // The adapter binds and steps once per member. INSERT OR REPLACE overwrites rows whose
            // key already exists, and because the call runs in one transaction a failure rolls
            // back the whole batch.
            this.memberInserter.insert(connection, members);
            return Unit.INSTANCE;
        }, membersUpsertContinuation);
    }

    @Override
    public Object upsertMessages(GroupMessage[] messages, Continuation messagesUpsertContinuation) {
        return DBUtil.performSuspending(this.database, false, true, (Function1<SQLiteConnection, Unit>) connection -> {
            // Same pattern as upsertMembers. After commit, message LiveData and the paging source
            // see the new rows.
            this.messageInserter.insert(connection, messages);
            return Unit.INSTANCE;
        }, messagesUpsertContinuation);
    }

    @Override
    public Object upsertQuestions(GroupQuestion[] questions, Continuation questionsUpsertContinuation) {
        // Built as a local block but run exactly like the other upserts.
        Function1<SQLiteConnection, Unit> block = connection -> {
            this.questionInserter.insert(connection, questions);
            return Unit.INSTANCE;
        };
        return DBUtil.performSuspending(this.database, false, true, block, questionsUpsertContinuation);
    }

    @Override
    public LiveData userGroupIds(long userId) {
        // Emits the ids of groups in which the user's membership state is 1, refreshed on every
        // group_member change.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"group_member"}, false, new UserGroupIdsQuery(userId));
    }

    /**
     * Reads every remaining sanatan_group row. The four flag columns are narrowed to int before the
     * != 0 test, and a NULL topics column reaches fromString as null.
     */
    static List<SanatanGroup> readGroups(SQLiteStatement statement) {
        // Every index is looked up once, before the first step, so the loop does no per-row name
        // lookups. A missing column throws at once.
        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
        int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
        int descIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "desc");
        int langIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lang");
        int vipOnlyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "vip_only");
        int creatorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "creator");
        int isPublicIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_public");
        int moderatorOnlyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "moderator_only");
        int scoreIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "score");
        int profileIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "profile");
        int updatedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updated_at");
        int createdAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "created_at");
        int deletedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleted");
        int topicsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "topics");
        ArrayList<SanatanGroup> result = new ArrayList<>();
        // Each step advances one row. An empty result returns an empty list, not null.
        while (statement.step()) {
            // Example: a row with vip_only 1 and is_public 0 yields vipOnly true and isPublic
            // false.
            result.add(new SanatanGroup(statement.getLong(idIndex), statement.isNull(nameIndex) ? null : statement.getText(nameIndex), statement.isNull(descIndex) ? null : statement.getText(descIndex), statement.isNull(langIndex) ? null : statement.getText(langIndex), ((int) statement.getLong(vipOnlyIndex)) != 0, statement.getLong(creatorIndex), ((int) statement.getLong(isPublicIndex)) != 0, ((int) statement.getLong(moderatorOnlyIndex)) != 0, statement.getDouble(scoreIndex), statement.isNull(profileIndex) ? null : statement.getText(profileIndex), statement.getDouble(updatedAtIndex), statement.getDouble(createdAtIndex), ((int) statement.getLong(deletedIndex)) != 0, TopicsConverter.fromString(statement.isNull(topicsIndex) ? null : statement.getText(topicsIndex))));
        }
        return result;
    }
}
