/*
 * Query block whose result depends on the kind fixed at construction. Kind 0 returns the number of
 * rows in postEvent as an Integer. Any other kind returns the _id values of Emoji rows in
 * entity_usage, most-used first. Each branch prepares its own statement and closes it in a finally
 * block, and any throwable is rethrown unchanged.
 */
package app.postquery;

import java.util.ArrayList;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;

public final class PostEventCountQuery implements Function1 {
    /**
     * Selects the branch; only 0 is treated specially.
     */
    public final int classId;

    public PostEventCountQuery(int classId) {
        this.classId = classId;
    }

    // Kind 0 counts stored post events; any other kind lists emoji ids by usage count.
    @Override
    public final Object invoke(Object connection) {
        try {
            int count = 0;
            int kind = this.classId;
            SQLiteConnection sqlConnection = (SQLiteConnection) connection;
            if (kind != 0) {
                SQLiteStatement statement = sqlConnection.prepare("select _id from entity_usage where type = 'Emoji' order by count desc");
                try {
                    ArrayList arrayList = new ArrayList();
                    while (statement.step()) {
                        // A NULL _id is kept as a null element, so the list length equals the row
                        // count.
                        arrayList.add(statement.isNull(0) ? null : statement.getText(0));
                    }
                    return arrayList;
                } finally {
                    statement.close();
                }
            }
            SQLiteStatement countStatement = sqlConnection.prepare("select count(*) from postEvent");
            try {
                // count(*) always yields one row. The check only guards the read, leaving 0 if no
                // row came back.
                if (countStatement.step()) {
                    count = (int) countStatement.getLong(0);
                }
                return Integer.valueOf(count);
            } finally {
                countStatement.close();
            }
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so this throw is never reached. It only lets the catch
            // block end in a throw under Java's flow rules.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception from close() without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
