/*
 * Query block that lists the ids of groups in which a given user has a group_member row with state
 * 1. GroupDao.userGroupIds hands it to the invalidation tracker, so it runs again on each
 * group_member change, using the user id captured at construction.
 */
package app.postquery;

import java.util.ArrayList;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;

public final class UserGroupIdsQuery implements Function1 {
    public final long $userId;

    public UserGroupIdsQuery(long userId) {
        this.$userId = userId;
    }

    @Override
    public final Object invoke(Object connection) {
        try {
            long userId = this.$userId;
            // Only rows with state 1 are returned; members in any other state are left out.
            SQLiteStatement statement = ((SQLiteConnection) connection).prepare("select group_id from group_member where  user_id=? and state=1");
            try {
                statement.bindLong(1, userId);
                ArrayList arrayList = new ArrayList();
                while (statement.step()) {
                    // A NULL group_id is kept as a null element, not skipped. Other values are
                    // boxed to Long.
                    arrayList.add(statement.isNull(0) ? null : Long.valueOf(statement.getLong(0)));
                }
                return arrayList;
            } finally {
                statement.close();
            }
        } catch (Throwable throwable) {
            // Any throwable, checked or not, is rethrown unchanged through sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception from close() without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
