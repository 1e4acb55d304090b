/*
 * Runs a join query built by the caller that pairs each post row with its optional score columns,
 * and returns a list of PostWithScore in row order. The integer arguments bind first, from
 * position 1 upward, then the single string argument binds at position intArgCount + 1. Each row
 * yields a Post from the sixteen post columns. A DbPostScore is attached only when at least one of
 * the six score columns is non-null; otherwise the score is null. The statement is closed on every
 * path: in each catch before rethrowing, or once after the rows are read.
 */
package app.postquery;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;
import kotlin.jvm.functions.Function1;

import app.converter.TopicsConverter;

import com.dalriza.sanatan.data.DbPostScore;
import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.PostWithScore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PostsByIdsQuery implements Function1 {
    /**
     * invoke only dereferences this field, and a null value throws before any SQL runs.
     */
    public final PostDao_Impl database;
    public final String sql;
    /**
     * Elements must be Integer or null. They are bound in list order, starting at position 1.
     */
    public final List intArgs;
    /**
     * Must equal the size of intArgs for the string to land on the placeholder after the last
     * integer.
     */
    public final int intArgCount;
    public final String stringArg;

    /**
     * The parameter order differs from the field order: callers pass the count first and the
     * integer list last.
     */
    public PostsByIdsQuery(int intArgCount, PostDao_Impl database, String sql, String stringArg, List intArgs) {
        this.database = database;
        this.sql = sql;
        this.intArgs = intArgs;
        this.intArgCount = intArgCount;
        this.stringArg = stringArg;
    }

    @Override
    public final Object invoke(Object object) {
        try {
            List intArgs = this.intArgs;
            SQLiteConnection connection = (SQLiteConnection) object;
            database.getClass();
            // The sql needs intArgCount + 1 placeholders. It must select the post columns plus
            // views, seen, likes, shares, extras and postScore.
            SQLiteStatement statement = connection.prepare(sql);
            try {
                // For example, the ids [4, null, 9] bind 4 at 1, NULL at 2 and 9 at 3.
                Iterator iterator = intArgs.iterator();
                int index = 1;
                while (iterator.hasNext()) {
                    Integer arg = (Integer) iterator.next();
                    if (arg == null) {
                        statement.bindNull(index);
                    } else {
                        // Each Integer is widened to long for binding.
                        statement.bindLong(index, arg.intValue());
                    }
                    index++;
                }
            } catch (Throwable error) {
                // Closing here before rethrowing keeps a failed bind from leaving the statement
                // open. The outer catch then passes the error through sneakyThrow.
                statement.close();
                throw error;
            }
            // The string argument follows the integer arguments.
            int stringIndex = this.intArgCount + 1;
            String stringArg = this.stringArg;
            ArrayList list;
            try {
                // With three integers bound and intArgCount 3, the string binds at position 4.
                statement.bindText(stringIndex, stringArg);
                // score is read into the post's own field and postScore into the joined score, so
                // the sql must expose the two as distinct result columns.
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
                int viewsColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "views");
                int seenColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "seen");
                int likesColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "likes");
                int sharesColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "shares");
                int extrasColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "extras");
                int postScoreColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "postScore");
                // A query that returns no rows gives an empty list.
                list = new ArrayList<>();
                while (statement.step()) {
                    // Starts as null, so a row without a joined score stores a null DbPostScore.
                    DbPostScore postScore = null;
                    String id = statement.isNull(idColumn) ? null : statement.getText(idColumn);
                    String contentType = statement.isNull(contentTypeColumn) ? null : statement.getText(contentTypeColumn);
                    String data = statement.isNull(dataColumn) ? null : statement.getText(dataColumn);
                    int downloadState = (int) statement.getLong(downloadStateColumn);
                    int mtype = (int) statement.getLong(mtypeColumn);
                    double score = statement.getDouble(scoreColumn);
                    String extra = statement.isNull(extraColumn) ? null : statement.getText(extraColumn);
                    String extraEn = statement.isNull(extraEnColumn) ? null : statement.getText(extraEnColumn);
                    String lang = statement.isNull(langColumn) ? null : statement.getText(langColumn);
                    List topics = TopicsConverter.fromString(statement.isNull(topicsColumn) ? null : statement.getText(topicsColumn));
                    boolean premiumAccess = (int) statement.getLong(premiumAccessColumn) != 0;
                    boolean eliteAccess = (int) statement.getLong(eliteAccessColumn) != 0;
                    int price = (int) statement.getLong(priceColumn);
                    double createdAt = statement.getDouble(createdAtColumn);
                    double updatedAt = statement.getDouble(updatedAtColumn);
                    String cls = statement.isNull(clsColumn) ? null : statement.getText(clsColumn);
                    Post post = new Post(id, contentType, data, downloadState, mtype, score, extra, extraEn, lang, topics, premiumAccess, eliteAccess, price, createdAt, updatedAt, cls);
                    // The joined score exists only when at least one of its columns is non-null.
                    if (!statement.isNull(viewsColumn) || (!statement.isNull(seenColumn)
                            || (!statement.isNull(likesColumn) || (!statement.isNull(sharesColumn) || (!statement.isNull(extrasColumn) || !statement.isNull(postScoreColumn)))))) {
                        // Once any one score column is non-null, all six are read without
                        // per-column null checks. For example, a row where only views is set still
                        // builds a DbPostScore from every column.
                        long views = statement.getLong(viewsColumn);
                        long seen = statement.getLong(seenColumn);
                        long likes = statement.getLong(likesColumn);
                        long shares = statement.getLong(sharesColumn);
                        long extras = statement.getLong(extrasColumn);
                        double scoreValue = statement.getDouble(postScoreColumn);
                        postScore = new DbPostScore(views, seen, likes, shares, extras, scoreValue);
                    }
                    // Each row adds exactly one entry, with or without a score.
                    list.add(new PostWithScore(post, postScore));
                }
            } catch (Throwable error) {
                // A failure while reading closes the statement here. On success it is closed after
                // the loop instead, so either way it is closed once.
                statement.close();
                throw error;
            }
            statement.close();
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
