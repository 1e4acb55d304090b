package app.postquery;

import app.converter.TopicsConverter;

import com.dalriza.sanatan.data.Post;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Runs the given SQL with string arguments and maps every result row to a Post. The list is empty
 * when no rows match.
 */
public final class PostListQuery implements A9.l_2 {
    public final PostDatabase database;
    public final String sql;
    public final List args;

    public PostListQuery(PostDatabase database, String sql, List args) {
        this.database = database;
        this.sql = sql;
        this.args = args;
    }

    @Override
    public final Object c(Object object) {
        try {
            List args = this.args;
            D4.a_2 connection = (D4.a_2) object;
            // Throws NullPointerException here when database is null, before any statement is
            // prepared.
            database.getClass();
            D4.d_2 statement = connection.M0(sql);
            ArrayList list;
            try {
                Iterator iterator = args.iterator();
                // Placeholders are numbered from 1, so the n-th element of args fills the n-th
                // placeholder. Every element must be a String or null, or the cast fails.
                int index = 1;
                while (iterator.hasNext()) {
                    String arg = (String) iterator.next();
                    if (arg == null) {
                        statement.l(index);
                    } else {
                        statement.h0(arg, index);
                    }
                    index++;
                }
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
                list = new ArrayList<>();
                while (statement.I0()) {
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
                    // Any nonzero stored value reads as true: 2 gives true, 0 gives false.
                    boolean premiumAccess = (int) statement.getLong(premiumAccessColumn) != 0;
                    boolean eliteAccess = (int) statement.getLong(eliteAccessColumn) != 0;
                    // The long is narrowed to int, so values outside the int range wrap, e.g.
                    // 4294967297 becomes 1.
                    int price = (int) statement.getLong(priceColumn);
                    double createdAt = statement.getDouble(createdAtColumn);
                    double updatedAt = statement.getDouble(updatedAtColumn);
                    String cls = statement.isNull(clsColumn) ? null : statement.i0(clsColumn);
                    list.add(new Post(id, contentType, data, downloadState, mtype, score, extra, extraEn, lang, topics, premiumAccess, eliteAccess, price, createdAt, updatedAt, cls));
                }
            } finally {
                // The statement is closed whether the row loop finishes or throws.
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
