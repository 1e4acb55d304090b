/*
 * Either inserts an array of groups through the group DAO or loads the posts whose mtype is 105
 * for one language, best score first. The choice comes from a variant fixed at construction. The
 * owner and the serializable argument are cast to the types that branch needs, and the connection
 * arrives through invoke. The query branch maps every row to a Post and closes the statement
 * before returning.
 */
package app.postquery;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;

import app.converter.TopicsConverter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.SanatanGroup;

import java.io.Serializable;
import java.util.ArrayList;

public final class PostListQuery2 implements Function1 {

    /**
     * 0 runs the group insert. Every other value runs the post query.
     */
    public final int variant;

    /**
     * A GroupDao for the insert and a PostDao_Impl for the query.
     */
    public final Object owner;

    /**
     * A SanatanGroup array for the insert, or the language String for the query. Arrays and String
     * are both Serializable, so one field holds either.
     */
    public final Serializable argument;

    /**
     * The variant comes last here, unlike the other callbacks in this package, so argument order
     * must be checked at each call site.
     */
    public PostListQuery2(Object obj, Serializable serializable, int i) {
        this.variant = i;
        this.owner = obj;
        this.argument = serializable;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.variant) {
                // The insert uses the connection given to invoke and returns Unit.
                case 0:
                    ((GroupDao) this.owner).groupInserter.insert((SQLiteConnection) obj, (SanatanGroup[]) this.argument);
                    return Unit.INSTANCE;
                default:
                    ((PostDao_Impl) this.owner).getClass();
                    // Rows must have mtype equal to 105 and the given lang, and are sorted by
                    // score from highest to lowest.
                    SQLiteStatement sqlStatementPrepare = ((SQLiteConnection) obj).prepare("select * from postV2 where mtype == 105 and lang = ? order by score desc ");
                    String lang = (String) this.argument;
                    try {
                        // A null lang is bound as SQL NULL. lang = NULL never matches, so the
                        // result is then an empty list.
                        if (lang == null) {
                            sqlStatementPrepare.bindNull(1);
                        } else {
                            sqlStatementPrepare.bindText(1, lang);
                        }
                        // Sixteen columns are looked up by name before stepping, so a missing
                        // column fails before any Post is built.
                        int columnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "_id");
                        int columnIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "content_type");
                        int columnIndex3 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "data");
                        int columnIndex4 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "downloadState");
                        int columnIndex5 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "mtype");
                        int columnIndex6 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "score");
                        int columnIndex7 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "extra");
                        int columnIndex8 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "extra_en");
                        int columnIndex9 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "lang");
                        int columnIndex10 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "topics");
                        int columnIndex11 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "premium_access");
                        int columnIndex12 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "elite_access");
                        int columnIndex13 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "price");
                        int columnIndex14 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "created_at");
                        int columnIndex15 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "updated_at");
                        int columnIndex16 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "cls");
                        // Stays empty when no post matches, and is returned as is, never null.
                        ArrayList arrayList = new ArrayList();
                        while (sqlStatementPrepare.step()) {
                            // downloadState, mtype and price are narrowed to int, while score and
                            // both timestamps stay doubles. The topics text, or null, goes through
                            // TopicsConverter.fromString. premium_access and elite_access are true
                            // for any nonzero value.
                            arrayList.add(new Post(sqlStatementPrepare.isNull(columnIndex) ? null : sqlStatementPrepare.getText(columnIndex), sqlStatementPrepare.isNull(columnIndex2) ? null : sqlStatementPrepare.getText(columnIndex2), sqlStatementPrepare.isNull(columnIndex3) ? null : sqlStatementPrepare.getText(columnIndex3), (int) sqlStatementPrepare.getLong(columnIndex4), (int) sqlStatementPrepare.getLong(columnIndex5), sqlStatementPrepare.getDouble(columnIndex6), sqlStatementPrepare.isNull(columnIndex7) ? null : sqlStatementPrepare.getText(columnIndex7), sqlStatementPrepare.isNull(columnIndex8) ? null : sqlStatementPrepare.getText(columnIndex8), sqlStatementPrepare.isNull(columnIndex9) ? null : sqlStatementPrepare.getText(columnIndex9), TopicsConverter.fromString(sqlStatementPrepare.isNull(columnIndex10) ? null : sqlStatementPrepare.getText(columnIndex10)), ((int) sqlStatementPrepare.getLong(columnIndex11)) != 0, ((int) sqlStatementPrepare.getLong(columnIndex12)) != 0, (int) sqlStatementPrepare.getLong(columnIndex13), sqlStatementPrepare.getDouble(columnIndex14), sqlStatementPrepare.getDouble(columnIndex15), sqlStatementPrepare.isNull(columnIndex16) ? null : sqlStatementPrepare.getText(columnIndex16)));
                        }
                        return arrayList;
                    } finally {
                        // Runs after the list is built or after a failure, so the statement never
                        // stays open.
                        sqlStatementPrepare.close();
                    }
            }
        } catch (Throwable throwable) {
            // Any failure passes to the caller unchanged rather than wrapped.
            throw rethrow(throwable);
        }
    }

    // Passes checked exceptions (e.g. from closing the statement) through without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast throws the original object. The method never returns normally.
        throw (T) thrown;
    }
}
