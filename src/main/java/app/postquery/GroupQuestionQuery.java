/*
 * Groups five small callbacks behind one Function1, chosen by a variant fixed at construction: a
 * single-question lookup by id, a test for a missing Bundle key, a test for a missing map key, a
 * factory that returns a held WebView, and a step that applies a matrix to a TextureView. The one
 * captured object has a different type per variant and is cast unchecked, so each variant must be
 * built with the matching object.
 */
package app.postquery;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.TextureView;
import android.webkit.WebView;

import f4.l_2;
import i4.i_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.dalriza.sanatan.data.GroupQuestion;

public final class GroupQuestionQuery implements Function1 {

    /**
     * 0 is the lookup, 1 the Bundle test, 2 the map test and 3 the WebView factory. Any other
     * value applies the matrix.
     */
    public final int variant;

    /**
     * Holds the question id String, the Bundle, the i_2 instance, the WebView or the TextureView,
     * depending on the variant.
     */
    public final Object captured;

    public GroupQuestionQuery(int i, Object obj) {
        this.variant = i;
        this.captured = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.variant) {
                case 0:
                    // The statement is prepared before the try. Its close is guarded only from the
                    // binding onward.
                    SQLiteStatement sqlStatementPrepare = ((SQLiteConnection) obj).prepare("select * from group_question where _id = ?");
                    String questionId = (String) this.captured;
                    try {
                        // A null id is bound as SQL NULL. Because _id = NULL is never true in SQL,
                        // the lookup then returns null.
                        if (questionId == null) {
                            sqlStatementPrepare.bindNull(1);
                        } else {
                            sqlStatementPrepare.bindText(1, questionId);
                        }
                        int columnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "_id");
                        int columnIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "user_id");
                        int columnIndex3 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "user_name");
                        int columnIndex4 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "group_id");
                        int columnIndex5 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "msg");
                        int columnIndex6 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "qtype");
                        int columnIndex7 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "updated_at");
                        int columnIndex8 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "created_at");
                        int columnIndex9 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "deleted");
                        // Only the first row stepped is used. Text columns map NULL to null, and
                        // deleted is true for any nonzero value.
                        return sqlStatementPrepare.step() ? new GroupQuestion(sqlStatementPrepare.isNull(columnIndex) ? null : sqlStatementPrepare.getText(columnIndex), sqlStatementPrepare.getLong(columnIndex2), sqlStatementPrepare.isNull(columnIndex3) ? null : sqlStatementPrepare.getText(columnIndex3), sqlStatementPrepare.getLong(columnIndex4), sqlStatementPrepare.isNull(columnIndex5) ? null : sqlStatementPrepare.getText(columnIndex5), sqlStatementPrepare.isNull(columnIndex6) ? null : sqlStatementPrepare.getText(columnIndex6), sqlStatementPrepare.getDouble(columnIndex7), sqlStatementPrepare.getDouble(columnIndex8), ((int) sqlStatementPrepare.getLong(columnIndex9)) != 0) : null;
                    } finally {
                        sqlStatementPrepare.close();
                    }
                case 1:
                    String argName = (String) obj;
                    // Yields true when the captured Bundle has no entry under the name. A Bundle
                    // holding only "id" gives true for "title" and false for "id".
                    Intrinsics.checkNotNullParameter(argName, "argName");
                    Bundle bundle = (Bundle) this.captured;
                    Intrinsics.checkNotNullParameter(bundle, "source");
                    return Boolean.valueOf(!bundle.containsKey(argName));
                case 2:
                    l_2 destination = (l_2) obj;
                    Intrinsics.checkNotNullParameter(destination, "destination");
                    // Yields true when the map m of the captured object has no entry under
                    // destination.x.d.
                    return Boolean.valueOf(!((i_2) this.captured).m.containsKey(destination.x.d));
                case 3:
                    Intrinsics.checkNotNullParameter((Context) obj, "it");
                    // The Context is only null-checked and not used, so every call returns the
                    // same captured WebView instance.
                    return (WebView) this.captured;
                default:
                    Matrix matrix = (Matrix) obj;
                    // The matrix becomes the captured TextureView's transform. Only Unit is
                    // returned.
                    Intrinsics.checkNotNullParameter(matrix, "matrix");
                    ((TextureView) this.captured).setTransform(matrix);
                    return Unit.INSTANCE;
            }
        } catch (Throwable throwable) {
            // Failures from any branch, including a bad cast of captured, pass through unchanged.
            throw rethrow(throwable);
        }
    }

    // Passes checked exceptions (e.g. from closing the statement) through without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast rethrows the original throwable as is. The return type only lets the
        // caller write throw.
        throw (T) thrown;
    }
}
