/*
 * Query block with two unrelated uses, picked by the kind fixed at construction. Kind 0 reads the
 * distinct post_id values from postEvent on the given connection. Any other kind treats the
 * argument as a Context and returns its base context. The expected type of the argument therefore
 * depends on the kind, and a mismatch fails with a ClassCastException.
 */
package app.postquery;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class PostEventIdsQuery implements Function1 {
    public final int classId;

    public PostEventIdsQuery(int classId) {
        this.classId = classId;
    }

    // Kind 0 lists the distinct post ids of stored events; any other kind unwraps a ContextWrapper.
    @Override
    public final Object invoke(Object argument) {
        try {
            int kind = this.classId;
            if (kind == 0) {
                // distinct drops repeats, so each post that has events appears once. No order is
                // requested.
                SQLiteStatement statement = ((SQLiteConnection) argument).prepare("select distinct post_id from postEvent");
                try {
                    ArrayList arrayList = new ArrayList();
                    while (statement.step()) {
                        arrayList.add(statement.isNull(0) ? null : statement.getText(0));
                    }
                    return arrayList;
                } finally {
                    statement.close();
                }
            }
            Context context = (Context) argument;
            // A null context throws here, before the instanceof test.
            Intrinsics.checkNotNullParameter(context, "it");
            // A Context that is not a ContextWrapper yields null.
            return context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception from close() without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
