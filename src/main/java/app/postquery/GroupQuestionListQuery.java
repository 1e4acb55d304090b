/*
 * Loads every undeleted question of one group, newest first, from the SQLite connection passed to
 * invoke. The group id is fixed at construction and is the query's only parameter. Each row
 * becomes a GroupQuestion, and the statement is always closed before the list or an exception
 * leaves.
 */
package app.postquery;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;

import com.dalriza.sanatan.data.GroupQuestion;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class GroupQuestionListQuery implements Function1 {

    public final long groupId;

    public GroupQuestionListQuery(long groupId) {
        this.groupId = groupId;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            long groupId = this.groupId;
            // The deleted=0 filter means every GroupQuestion built here has deleted set to false.
            // Ties in created_at come back in no defined order.
            SQLiteStatement sqlStatementPrepare = ((SQLiteConnection) obj).prepare("select * from group_question where group_id =?  and deleted=0 order by created_at desc");
            try {
                sqlStatementPrepare.bindLong(1, groupId);
                int columnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "_id");
                int columnIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "user_id");
                int columnIndex3 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "user_name");
                int columnIndex4 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "group_id");
                int columnIndex5 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "msg");
                int columnIndex6 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "qtype");
                int columnIndex7 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "updated_at");
                int columnIndex8 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "created_at");
                int columnIndex9 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "deleted");
                // When no row matches, this empty list is returned, never null.
                ArrayList arrayList = new ArrayList();
                while (sqlStatementPrepare.step()) {
                    // _id, user_name, msg and qtype become null when the column holds NULL.
                    // user_id and group_id are read as longs and the timestamps as doubles.
                    // deleted is true for any nonzero value.
                    arrayList.add(new GroupQuestion(sqlStatementPrepare.isNull(columnIndex) ? null : sqlStatementPrepare.getText(columnIndex), sqlStatementPrepare.getLong(columnIndex2), sqlStatementPrepare.isNull(columnIndex3) ? null : sqlStatementPrepare.getText(columnIndex3), sqlStatementPrepare.getLong(columnIndex4), sqlStatementPrepare.isNull(columnIndex5) ? null : sqlStatementPrepare.getText(columnIndex5), sqlStatementPrepare.isNull(columnIndex6) ? null : sqlStatementPrepare.getText(columnIndex6), sqlStatementPrepare.getDouble(columnIndex7), sqlStatementPrepare.getDouble(columnIndex8), ((int) sqlStatementPrepare.getLong(columnIndex9)) != 0));
                }
                return arrayList;
            } finally {
                // The statement is closed after the list is complete, or when a row fails to map,
                // so a partial list is never returned.
                sqlStatementPrepare.close();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Passes checked exceptions (e.g. from closing the statement) through without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable leaves unchanged. The RuntimeException
        // return type only serves the throw at the call site.
        throw (T) thrown;
    }
}
