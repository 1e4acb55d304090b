/*
 * Looks up one active membership row for a given group and user on the SQLite connection passed to
 * invoke, and returns a GroupMember or null. The two ids are fixed at construction and bound as
 * the query's only parameters, so one instance always repeats the same lookup while the caller
 * supplies the connection through the Function1 interface.
 */
package app.postquery;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;


import com.dalriza.sanatan.data.GroupMember;

import kotlin.jvm.functions.Function1;

public final class GroupMemberQuery implements Function1 {

    public final long groupId;

    public final long userId;

    public GroupMemberQuery(long groupId, long userId) {
        this.groupId = groupId;
        this.userId = userId;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            long groupId = this.groupId;
            long userId = this.userId;
            // Only rows with state 1 match. If several rows match, only the first one stepped
            // becomes an object and the rest are ignored.
            SQLiteStatement sqlStatementPrepare = ((SQLiteConnection) obj).prepare("select * from group_member where group_id=? and user_id=? and state=1");
            try {
                sqlStatementPrepare.bindLong(1, groupId);
                sqlStatementPrepare.bindLong(2, userId);
                // Columns are resolved by name, so their order in the table does not matter. A
                // missing column throws before any row is read.
                int columnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "user_id");
                int columnIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "group_id");
                int columnIndex3 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "state");
                int columnIndex4 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "role");
                int columnIndex5 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "updated_at");
                int columnIndex6 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "created_at");
                // state and role are read as longs and narrowed to int, and the two timestamps are
                // read as doubles. When step finds no row the result is null.
                return sqlStatementPrepare.step() ? new GroupMember(sqlStatementPrepare.getLong(columnIndex), sqlStatementPrepare.getLong(columnIndex2), (int) sqlStatementPrepare.getLong(columnIndex3), (int) sqlStatementPrepare.getLong(columnIndex4), sqlStatementPrepare.getDouble(columnIndex5), sqlStatementPrepare.getDouble(columnIndex6)) : null;
            } finally {
                // The finally block runs after the return value has been built, so the statement
                // is closed on a hit, on no row and on any exception.
                sqlStatementPrepare.close();
            }
        } catch (Throwable throwable) {
            // Whatever was thrown, including errors from preparing or binding, reaches the caller
            // as the same object, not wrapped.
            throw rethrow(throwable);
        }
    }

    // Passes checked exceptions (e.g. from closing the statement) through without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable is thrown as is. The method never returns,
        // and its RuntimeException return type only lets the caller write throw.
        throw (T) thrown;
    }
}
