package app.postquery;

import app.converter.TopicsConverter;

import com.dalriza.sanatan.data.DbPostScore;
import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.PostWithScore;

import java.util.ArrayList;
import java.util.List;

/**
 * Returns up to limit posts of one mtype and lang, best score first. Each post is paired with its
 * postScore row when one exists.
 */
public final class TopPostsQuery implements A9.l_2 {
    public final PostDatabase database;
    public final int mtype;
    public final String lang;
    public final int limit;

    public TopPostsQuery(PostDatabase database, int mtype, String lang, int limit) {
        this.database = database;
        this.mtype = mtype;
        this.lang = lang;
        this.limit = limit;
    }

    @Override
    public final Object c(Object object) {
        try {
            D4.a_2 connection = (D4.a_2) object;
            database.getClass();
            // LEFT JOIN keeps posts that have no postScore row. s.score is renamed postScore so it
            // does not collide with the post's own score column. A post without a joined score
            // sorts by its own score scaled down: p.score 500 ranks as 0.005, behind any joined
            // score above that.
            D4.d_2 statement = connection.M0("\nSELECT p.*, \n       s.views, s.seen, s.likes, s.shares, s.extras, s.score as postScore \nFROM postV2 p\nLEFT JOIN postScore s ON p._id = s._id\nWHERE p.mtype = ?\n  AND p.lang = ?\nORDER BY COALESCE(s.score, 0.00001*p.score) DESC\nLIMIT ?\n");
            try {
                // Placeholder 1 is mtype, 2 is lang, 3 is limit.
                statement.i(1, this.mtype);
            } catch (Throwable error) {
                // Closed here because the later close calls are not reached when binding the first
                // argument throws.
                statement.close();
                throw error;
            }
            ArrayList list;
            try {
                if (this.lang == null) {
                    statement.l(2);
                } else {
                    statement.h0(this.lang, 2);
                }
                statement.i(3, this.limit);
                int idColumn = r1.c_2.g(statement, "_id");
                int contentTypeColumn = r1.c_2.g(statement, "content_type");
                int dataColumn = r1.c_2.g(statement, "data");
                int downloadStateColumn = r1.c_2.g(statement, "downloadState");
                int mtypeColumn = r1.c_2.g(statement, "mtype");
                int scoreColumn = r1.c_2.g(statement, "score");
                int extraColumn = r1.c_2.g(statement, "extra");
                int extraEnColumn = r1.c_2.g(statement, "extra_en");
                int langColumn = r1.c_2.g(statement, "lang");
                int topicsColumn = r1.c_2.g(statement, "topics");
                int premiumAccessColumn = r1.c_2.g(statement, "premium_access");
                int eliteAccessColumn = r1.c_2.g(statement, "elite_access");
                int priceColumn = r1.c_2.g(statement, "price");
                int createdAtColumn = r1.c_2.g(statement, "created_at");
                int updatedAtColumn = r1.c_2.g(statement, "updated_at");
                int clsColumn = r1.c_2.g(statement, "cls");
                int viewsColumn = r1.c_2.g(statement, "views");
                int seenColumn = r1.c_2.g(statement, "seen");
                int likesColumn = r1.c_2.g(statement, "likes");
                int sharesColumn = r1.c_2.g(statement, "shares");
                int extrasColumn = r1.c_2.g(statement, "extras");
                int postScoreColumn = r1.c_2.g(statement, "postScore");
                // The list stays empty when no post matches both mtype and lang.
                list = new ArrayList<>();
                while (statement.I0()) {
                    DbPostScore postScore = null;
                    String id = statement.isNull(idColumn) ? null : statement.i0(idColumn);
                    String contentType = statement.isNull(contentTypeColumn) ? null : statement.i0(contentTypeColumn);
                    String data = statement.isNull(dataColumn) ? null : statement.i0(dataColumn);
                    int downloadState = (int) statement.getLong(downloadStateColumn);
                    int mtype = (int) statement.getLong(mtypeColumn);
                    double score = statement.getDouble(scoreColumn);
                    String extra = statement.isNull(extraColumn) ? null : statement.i0(extraColumn);
                    String extraEn = statement.isNull(extraEnColumn) ? null : statement.i0(extraEnColumn);
                    String lang = statement.isNull(langColumn) ? null : statement.i0(langColumn);
                    List topics = TopicsConverter.toTopicList(statement.isNull(topicsColumn) ? null : statement.i0(topicsColumn));
                    boolean premiumAccess = (int) statement.getLong(premiumAccessColumn) != 0;
                    boolean eliteAccess = (int) statement.getLong(eliteAccessColumn) != 0;
                    int price = (int) statement.getLong(priceColumn);
                    double createdAt = statement.getDouble(createdAtColumn);
                    double updatedAt = statement.getDouble(updatedAtColumn);
                    String cls = statement.isNull(clsColumn) ? null : statement.i0(clsColumn);
                    Post post = new Post(id, contentType, data, downloadState, mtype, score, extra, extraEn, lang, topics, premiumAccess, eliteAccess, price, createdAt, updatedAt, cls);
                    // The joined score exists only when at least one of its columns is non-null.
                    if (!statement.isNull(viewsColumn) || (!statement.isNull(seenColumn)
                            || (!statement.isNull(likesColumn) || (!statement.isNull(sharesColumn) || (!statement.isNull(extrasColumn) || !statement.isNull(postScoreColumn)))))) {
                        long views = statement.getLong(viewsColumn);
                        long seen = statement.getLong(seenColumn);
                        long likes = statement.getLong(likesColumn);
                        long shares = statement.getLong(sharesColumn);
                        long extras = statement.getLong(extrasColumn);
                        double scoreValue = statement.getDouble(postScoreColumn);
                        postScore = new DbPostScore(views, seen, likes, shares, extras, scoreValue);
                    }
                    // postScore stays null for a post with no matching postScore row.
                    list.add(new PostWithScore(post, postScore));
                }
            } catch (Throwable error) {
                // Each path closes the statement exactly once: here on failure, after the loop on
                // success.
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
