/*
 * Fetches the first post whose content_type and lang equal the two captured values, returning one
 * Post, or null when none matches. invoke binds content_type at position 1 and lang at position 2,
 * resolves the sixteen post columns by name and takes a single step. It closes the statement
 * either in a catch before rethrowing or after the row is read. Rows beyond the first are never
 * read. With no ORDER BY, SQLite decides which matching row comes first.
 */
package app.postquery;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;
import kotlin.jvm.functions.Function1;

import app.converter.TopicsConverter;

import com.dalriza.sanatan.data.Post;

import java.util.List;

public final class PostsByTypeQuery implements Function1 {
    public final PostDao_Impl database;
    /**
     * Bound as text at position 1, with no null branch.
     */
    public final String contentType;
    /**
     * May be null. NULL is then bound, and lang=NULL matches no row, so invoke returns null.
     */
    public final String lang;

    public PostsByTypeQuery(PostDao_Impl database, String contentType, String lang) {
        this.database = database;
        this.contentType = contentType;
        this.lang = lang;
    }

    @Override
    public final Object invoke(Object object) {
        try {
            SQLiteConnection connection = (SQLiteConnection) object;
            // A null database throws NullPointerException before the statement is prepared.
            database.getClass();
            // SQLite matches table names case-insensitively, so postV2 names the same table that
            // PostByIdQuery queries as postv2.
            SQLiteStatement statement = connection.prepare("select * from postV2 where content_type=? and lang=?  ");
            // If this bind fails, the statement is closed before the error propagates.
            try {
                statement.bindText(1, this.contentType);
            } catch (Throwable error) {
                statement.close();
                throw error;
            }
            Post result;
            try {
                if (this.lang == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, this.lang);
                }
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
                // Only the first matching row is read.
                boolean hasRow = statement.step();
                result = null;
                if (hasRow) {
                    String id = statement.isNull(idColumn) ? null : statement.getText(idColumn);
                    // The row's own content_type and lang values are read back rather than copied
                    // from the bound arguments.
                    String postContentType = statement.isNull(contentTypeColumn) ? null : statement.getText(contentTypeColumn);
                    String data = statement.isNull(dataColumn) ? null : statement.getText(dataColumn);
                    int downloadState = (int) statement.getLong(downloadStateColumn);
                    int mtype = (int) statement.getLong(mtypeColumn);
                    double score = statement.getDouble(scoreColumn);
                    String extra = statement.isNull(extraColumn) ? null : statement.getText(extraColumn);
                    String extraEn = statement.isNull(extraEnColumn) ? null : statement.getText(extraEnColumn);
                    String postLang = statement.isNull(langColumn) ? null : statement.getText(langColumn);
                    List topics = TopicsConverter.fromString(statement.isNull(topicsColumn) ? null : statement.getText(topicsColumn));
                    // Any non-zero stored flag reads as true.
                    boolean premiumAccess = (int) statement.getLong(premiumAccessColumn) != 0;
                    boolean eliteAccess = (int) statement.getLong(eliteAccessColumn) != 0;
                    int price = (int) statement.getLong(priceColumn);
                    double createdAt = statement.getDouble(createdAtColumn);
                    double updatedAt = statement.getDouble(updatedAtColumn);
                    String cls = statement.isNull(clsColumn) ? null : statement.getText(clsColumn);
                    result = new Post(id, postContentType, data, downloadState, mtype, score, extra, extraEn, postLang, topics, premiumAccess, eliteAccess, price, createdAt, updatedAt, cls);
                }
            } catch (Throwable error) {
                // Closes the statement on failure. The success path closes it below, so it is
                // closed exactly once.
                statement.close();
                throw error;
            }
            // Reached only when reading succeeded, in which case result holds the Post or null.
            statement.close();
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from close()) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
