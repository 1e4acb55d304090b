/*
 * Returns up to limit posts of one mtype and lang, each paired with its score row when one exists,
 * ranked best first. The query left-joins postScore on _id and orders by the joined score. When no
 * score row exists, it falls back to the post's own score scaled by 0.00001. invoke binds mtype,
 * lang and limit at positions 1 to 3, builds a Post and an optional DbPostScore for each row, and
 * closes the statement on every path.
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
import java.util.List;

public final class TopPostsQuery implements Function1 {
    public final PostDao_Impl database;
    public final int mtype;
    public final String lang;
    /**
     * Bound as the LIMIT value. In SQLite a negative limit means no upper bound, and zero returns
     * an empty list.
     */
    public final int limit;

    public TopPostsQuery(PostDao_Impl database, int mtype, String lang, int limit) {
        this.database = database;
        this.mtype = mtype;
        this.lang = lang;
        this.limit = limit;
    }

    @Override
    public final Object invoke(Object object) {
        try {
            SQLiteConnection connection = (SQLiteConnection) object;
            database.getClass();
            // For example, a post whose score row holds 2.0 sorts as 2.0. A post with no row and
            // p.score 50000 sorts as 0.5, so any scored post above 0.5 outranks it. The postScore
            // alias keeps the joined score apart from p.score.
            SQLiteStatement statement = connection.prepare("\nSELECT p.*, \n       s.views, s.seen, s.likes, s.shares, s.extras, s.score as postScore \nFROM postV2 p\nLEFT JOIN postScore s ON p._id = s._id\nWHERE p.mtype = ?\n  AND p.lang = ?\nORDER BY COALESCE(s.score, 0.00001*p.score) DESC\nLIMIT ?\n");
            try {
                // mtype is widened to long and bound at position 1. A failed bind closes the
                // statement before rethrowing.
                statement.bindLong(1, this.mtype);
            } catch (Throwable error) {
                statement.close();
                throw error;
            }
            ArrayList list;
            try {
                // A null lang binds NULL, which p.lang = NULL never equals, so the list comes back
                // empty.
                if (this.lang == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, this.lang);
                }
                // limit is bound last, at position 3, to match the LIMIT placeholder.
                statement.bindLong(3, this.limit);
                // _id resolves to the post's column, because the join selects s.views through
                // s.score but not s._id.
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
                list = new ArrayList<>();
                while (statement.step()) {
                    // Stays null for rows whose LEFT JOIN found no score.
                    DbPostScore postScore = null;
                    String id = statement.isNull(idColumn) ? null : statement.getText(idColumn);
                    String contentType = statement.isNull(contentTypeColumn) ? null : statement.getText(contentTypeColumn);
                    String data = statement.isNull(dataColumn) ? null : statement.getText(dataColumn);
                    int downloadState = (int) statement.getLong(downloadStateColumn);
                    // The row's mtype is read back, even though every row matched the bound value.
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
                        // A post without a score row gets NULL in all six columns from the LEFT
                        // JOIN and skips this block. If any one column is set, all six are read
                        // without per-column null checks.
                        long views = statement.getLong(viewsColumn);
                        long seen = statement.getLong(seenColumn);
                        long likes = statement.getLong(likesColumn);
                        long shares = statement.getLong(sharesColumn);
                        long extras = statement.getLong(extrasColumn);
                        double scoreValue = statement.getDouble(postScoreColumn);
                        postScore = new DbPostScore(views, seen, likes, shares, extras, scoreValue);
                    }
                    // Rows are appended as they are stepped, so the list keeps the ORDER BY
                    // ranking.
                    list.add(new PostWithScore(post, postScore));
                }
            } catch (Throwable error) {
                // Closes the statement on failure. The success path closes it after the loop, so
                // it is closed once either way.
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
