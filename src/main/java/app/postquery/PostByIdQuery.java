/*
 * Looks up one post row by its _id and turns it into a Post when invoked with an open
 * SQLiteConnection. The constructor captures the DAO and the id. invoke prepares the statement,
 * binds the id, resolves every column index by name and reads at most one row. It closes the
 * statement in a finally block before returning the Post, or null when no row matches. Any
 * Throwable, checked or not, leaves invoke unchanged through sneakyThrow.
 */
package app.postquery;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;
import kotlin.jvm.functions.Function1;

import app.converter.TopicsConverter;

import com.dalriza.sanatan.data.Post;

import java.util.List;

public final class PostByIdQuery implements Function1 {
    /**
     * invoke only dereferences this field and reads nothing else from it.
     */
    public final PostDao_Impl database;
    public final String id;

    public PostByIdQuery(PostDao_Impl database, String id) {
        this.database = database;
        this.id = id;
    }

    /**
     * The argument must be a SQLiteConnection. Any other type fails the cast with
     * ClassCastException, which is rethrown as is.
     */
    @Override
    public final Object invoke(Object object) {
        try {
            SQLiteConnection connection = (SQLiteConnection) object;
            // Calling getClass throws NullPointerException when database is null, before any
            // statement is prepared.
            database.getClass();
            SQLiteStatement statement = connection.prepare("select * from postv2 where _id=?");
            String id = this.id;
            Post result;
            try {
                // A null id is bound as SQL NULL. Because _id=NULL is never true, the step finds
                // no row and the method returns null.
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, id);
                }
                // Indexes are resolved by name, so the column order of select * doesn't matter.
                // getColumnIndexOrThrow throws if a column is absent, and the finally block still
                // closes the statement.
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
                // Only one step is taken, so if several rows shared the id, only the first would
                // be returned.
                boolean hasRow = statement.step();
                result = null;
                if (hasRow) {
                    String postId = statement.isNull(idColumn) ? null : statement.getText(idColumn);
                    String contentType = statement.isNull(contentTypeColumn) ? null : statement.getText(contentTypeColumn);
                    String data = statement.isNull(dataColumn) ? null : statement.getText(dataColumn);
                    // Integer columns are read as long and cast to int, so values outside the int
                    // range wrap; for example, 4294967297 becomes 1.
                    int downloadState = (int) statement.getLong(downloadStateColumn);
                    int mtype = (int) statement.getLong(mtypeColumn);
                    double score = statement.getDouble(scoreColumn);
                    String extra = statement.isNull(extraColumn) ? null : statement.getText(extraColumn);
                    String extraEn = statement.isNull(extraEnColumn) ? null : statement.getText(extraEnColumn);
                    String lang = statement.isNull(langColumn) ? null : statement.getText(langColumn);
                    // The stored topics text, or null, is passed to TopicsConverter.fromString to
                    // rebuild the list.
                    List topics = TopicsConverter.fromString(statement.isNull(topicsColumn) ? null : statement.getText(topicsColumn));
                    // Flags are stored as integers: any non-zero value such as 1 reads as true,
                    // and 0 reads as false.
                    boolean premiumAccess = (int) statement.getLong(premiumAccessColumn) != 0;
                    boolean eliteAccess = (int) statement.getLong(eliteAccessColumn) != 0;
                    int price = (int) statement.getLong(priceColumn);
                    double createdAt = statement.getDouble(createdAtColumn);
                    double updatedAt = statement.getDouble(updatedAtColumn);
                    String cls = statement.isNull(clsColumn) ? null : statement.getText(clsColumn);
                    result = new Post(postId, contentType, data, downloadState, mtype, score, extra, extraEn, lang, topics, premiumAccess, eliteAccess, price, createdAt, updatedAt, cls);
                }
            } finally {
                // Closing in finally releases the statement on both the normal and the exceptional
                // path.
                statement.close();
            }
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
