/*
 * Paging source for a group's messages. For each load it is handed a query, which convertRows runs
 * on a read-only connection, turning every row into a GroupMessage. The GroupDao back-reference
 * gives access to the database. The table names passed to the constructor tell the base class
 * which changes invalidate loaded pages.
 */
package app.postquery;

import com.dalriza.sanatan.core.SanatanDatabase_Impl;
import com.dalriza.sanatan.data.GroupMessage;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomRawQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class GroupMessagesFlow extends LimitOffsetPagingSource<GroupMessage> {
    /**
     * The outer DAO. Only its database field is used, to run the read.
     */
    public final GroupDao this$0;

    public GroupMessagesFlow(GroupDao groupDao, RoomRawQuery query, SanatanDatabase_Impl sanatanDatabase_Impl, String... tables) {
        // The base class keeps the query, the database and the watched tables. latestMessages
        // passes only the message table.
        super(query, sanatanDatabase_Impl, tables);
        this.this$0 = groupDao;
    }

    @Override
    protected final Object convertRows(RoomRawQuery query, int count, Continuation<? super List<? extends GroupMessage>> continuation) {
        SanatanDatabase_Impl sanatanDatabase_Impl = this.this$0.database;
        Function1<SQLiteConnection, List<GroupMessage>> block = connection -> {
            // Uses the SQL and the binding of the query passed in for this load, not the one given
            // to the constructor.
            SQLiteStatement statement = connection.prepare(query.getSql());
            // The query's binding is applied to the statement before any column index is looked
            // up or any row is read.
            query.getBindingFunction().invoke(statement);
            try {
                // Indices are found by name, so a change in the order of the select * columns does
                // not shift fields.
                int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
                int groupIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "group_id");
                int msgIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "msg");
                int userIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_id");
                int userNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_name");
                int fileIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "dfile_id");
                int createdAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "created_at");
                int updatedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updated_at");
                int deletedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleted");
                int replyIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "reply_id");
                int msgTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "msg_type");
                int localMetaIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "localMeta");
                int metaIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "meta");
                ArrayList<GroupMessage> arrayList = new ArrayList<>();
                // Rows arrive in the query's order, which for latestMessages is newest created_at
                // first. The list keeps that order.
                while (statement.step()) {
                    // Nullable text columns map NULL to null. deleted is narrowed to int and
                    // tested against 0.
                    arrayList.add(new GroupMessage(statement.isNull(idIndex) ? null : statement.getText(idIndex), statement.isNull(groupIdIndex) ? null : statement.getText(groupIdIndex), statement.isNull(msgIndex) ? null : statement.getText(msgIndex), statement.getLong(userIdIndex), statement.isNull(userNameIndex) ? null : statement.getText(userNameIndex), statement.isNull(fileIdIndex) ? null : statement.getText(fileIdIndex), statement.getDouble(createdAtIndex), statement.getDouble(updatedAtIndex), ((int) statement.getLong(deletedIndex)) != 0, statement.isNull(replyIdIndex) ? null : statement.getText(replyIdIndex), statement.isNull(msgTypeIndex) ? null : statement.getText(msgTypeIndex), statement.isNull(localMetaIndex) ? null : statement.getText(localMetaIndex), statement.isNull(metaIndex) ? null : statement.getText(metaIndex)));
                }
                return arrayList;
            } finally {
                statement.close();
            }
        };
        // With isReadOnly true and inTransaction false, the read runs without a transaction. The
        // Object result is the list or a suspension marker.
        return DBUtil.performSuspending(sanatanDatabase_Impl, true, false, block, continuation);
    }
}
