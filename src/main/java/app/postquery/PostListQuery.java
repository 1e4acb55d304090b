/*
 * Runs a SELECT supplied by the caller and maps every result row to a Post, returning them in an
 * ArrayList in the order the statement yields them. The SQL text and its arguments are captured at
 * construction. invoke binds the arguments by position, resolves the post columns by name, steps
 * through all rows and closes the statement in a finally block. An empty result gives an empty
 * list, not null.
 */
package app.postquery;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;
import kotlin.jvm.functions.Function1;

import app.converter.TopicsConverter;

import com.dalriza.sanatan.data.Post;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PostListQuery implements Function1 {
    public final PostDao_Impl database;
    public final String sql;
    /**
     * Element i, counting from zero, binds to placeholder i + 1. Each element must be a String or
     * null.
     */
    public final List args;

    public PostListQuery(PostDao_Impl database, String sql, List args) {
        this.database = database;
        this.sql = sql;
        this.args = args;
    }

    @Override
    public final Object invoke(Object object) {
        try {
            List args = this.args;
            SQLiteConnection connection = (SQLiteConnection) object;
            // A null database throws NullPointerException here, before the SQL is prepared.
            database.getClass();
            SQLiteStatement statement = connection.prepare(sql);
            ArrayList list;
            try {
                // Placeholders are numbered from 1. For example, the list ["en", null] binds "en"
                // at 1 and NULL at 2.
                Iterator iterator = args.iterator();
                int index = 1;
                while (iterator.hasNext()) {
                    // A non-String element throws ClassCastException here, and the finally block
                    // still closes the statement.
                    String arg = (String) iterator.next();
                    if (arg == null) {
                        statement.bindNull(index);
                    } else {
                        statement.bindText(index, arg);
                    }
                    index++;
                }
                // The sql must select all sixteen of these post columns. If one is missing,
                // getColumnIndexOrThrow throws before any row is read.
                int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
                int contentTypeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_type");
                int dataColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "data");
                int downloadStateColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "downloadState");
                int mtypeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mtype");
                int scoreColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "score");
                int extraColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "extra");
                int extraEnColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "extra_en");
                int langColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lang");
                int topicsColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "topics");
                int premiumAccessColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "premium_access");
                int eliteAccessColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "elite_access");
                int priceColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "price");
                int createdAtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "created_at");
                int updatedAtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updated_at");
                int clsColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cls");
                list = new ArrayList<>();
                // step returns false after the last row, which ends the loop. Each pass builds one
                // Post from the current row.
                while (statement.step()) {
                    String id = statement.isNull(idColumn) ? null : statement.getText(idColumn);
                    String contentType = statement.isNull(contentTypeColumn) ? null : statement.getText(contentTypeColumn);
                    String data = statement.isNull(dataColumn) ? null : statement.getText(dataColumn);
                    // Integer fields are cast down from long, so values beyond the int range wrap.
                    int downloadState = (int) statement.getLong(downloadStateColumn);
                    int mtype = (int) statement.getLong(mtypeColumn);
                    double score = statement.getDouble(scoreColumn);
                    String extra = statement.isNull(extraColumn) ? null : statement.getText(extraColumn);
                    String extraEn = statement.isNull(extraEnColumn) ? null : statement.getText(extraEnColumn);
                    String lang = statement.isNull(langColumn) ? null : statement.getText(langColumn);
                    List topics = TopicsConverter.fromString(statement.isNull(topicsColumn) ? null : statement.getText(topicsColumn));
                    // Any non-zero stored flag reads as true.
                    boolean premiumAccess = (int) statement.getLong(premiumAccessColumn) != 0;
                    boolean eliteAccess = (int) statement.getLong(eliteAccessColumn) != 0;
                    int price = (int) statement.getLong(priceColumn);
                    double createdAt = statement.getDouble(createdAtColumn);
                    double updatedAt = statement.getDouble(updatedAtColumn);
                    String cls = statement.isNull(clsColumn) ? null : statement.getText(clsColumn);
                    // Rows are appended in step order, so the list keeps any ORDER BY in the
                    // caller's sql.
                    list.add(new Post(id, contentType, data, downloadState, mtype, score, extra, extraEn, lang, topics, premiumAccess, eliteAccess, price, createdAt, updatedAt, cls));
                }
            } finally {
                // The finally block closes the statement whether binding, lookup or reading
                // succeeds or throws.
                statement.close();
            }
            return list;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from close()) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
