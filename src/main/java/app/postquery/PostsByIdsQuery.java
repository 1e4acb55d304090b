package app.postquery;

import app.converter.TopicsConverter;

import com.dalriza.sanatan.data.DbPostScore;
import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.PostWithScore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Runs the given SQL with a list of integer arguments followed by one string argument. Each post
 * is paired with its postScore row when one exists.
 */
public final class PostsByIdsQuery implements A9.l_2 {
    public final PostDatabase database;
    public final String sql;
    public final List intArgs;
    public final int intArgCount;
    public final String stringArg;

    /**
     * Parameter order differs from field order: intArgCount comes first and intArgs last.
     */
    public PostsByIdsQuery(int intArgCount, PostDatabase database, String sql, String stringArg, List intArgs) {
        this.database = database;
        this.sql = sql;
        this.intArgs = intArgs;
        this.intArgCount = intArgCount;
        this.stringArg = stringArg;
    }

    @Override
    public final Object c(Object object) {
        try {
            List intArgs = this.intArgs;
            D4.a_2 connection = (D4.a_2) object;
            database.getClass();
            D4.d_2 statement = connection.M0(sql);
            try {
                // Integer arguments fill placeholders 1 to n in list order. Each element must be
                // an Integer or null.
                Iterator iterator = intArgs.iterator();
                int index = 1;
                while (iterator.hasNext()) {
                    Integer arg = (Integer) iterator.next();
                    if (arg == null) {
                        statement.l(index);
                    } else {
                        statement.i(index, arg.intValue());
                    }
                    index++;
                }
            } catch (Throwable error) {
                // Closed here because the later close calls are not reached when binding an
                // integer argument throws.
                statement.close();
                throw error;
            }
            // The string argument follows the integer arguments.
            int stringIndex = this.intArgCount + 1;
            String stringArg = this.stringArg;
            ArrayList list;
            try {
                statement.h0(stringArg, stringIndex);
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
                // The list stays empty when no rows match.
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
