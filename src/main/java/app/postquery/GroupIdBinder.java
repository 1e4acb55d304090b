/*
 * Binds one fixed group id to the first placeholder of a statement; GroupDao.latestMessages uses
 * it as its raw query's binding.
 */
package app.postquery;

import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GroupIdBinder implements Function1 {
    public final long $groupId;

    public GroupIdBinder(long groupId) {
        this.$groupId = groupId;
    }

    @Override
    public final Object invoke(Object statement) {
        ((SQLiteStatement) statement).bindLong(1, this.$groupId);
        return Unit.INSTANCE;
    }
}
