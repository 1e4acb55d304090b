package app.postquery;

import app.converter.TopicsConverter;

import com.dalriza.sanatan.data.Post;

import java.util.List;

/**
 * Looks up a post by content type and lang. Returns only the first matching row, or null when none
 * match.
 */
public final class PostsByTypeQuery implements A9.l_2 {
    public final PostDatabase database;
    public final String contentType;
    public final String lang;

    public PostsByTypeQuery(PostDatabase database, String contentType, String lang) {
        this.database = database;
        this.contentType = contentType;
        this.lang = lang;
    }

    @Override
    public final Object c(Object object) {
        try {
            D4.a_2 connection = (D4.a_2) object;
            database.getClass();
            // Placeholder 1 is contentType and 2 is lang.
            D4.d_2 statement = connection.M0("select * from postV2 where content_type=? and lang=?  ");
            try {
                statement.h0(this.contentType, 1);
            } catch (Throwable error) {
                // Closed here because the later close calls are not reached when binding
                // contentType throws.
                statement.close();
                throw error;
            }
            Post result;
            try {
                if (this.lang == null) {
                    statement.l(2);
                } else {
                    statement.h0(this.lang, 2);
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
                boolean hasRow = statement.I0();
                result = null;
                // Further matching rows are ignored. The query has no ORDER BY, so which row comes
                // first is not fixed.
                if (hasRow) {
                    String id = statement.isNull(idColumn) ? null : statement.i0(idColumn);
                    String postContentType = statement.isNull(contentTypeColumn) ? null : statement.i0(contentTypeColumn);
                    String data = statement.isNull(dataColumn) ? null : statement.i0(dataColumn);
                    int downloadState = (int) statement.getLong(downloadStateColumn);
                    int mtype = (int) statement.getLong(mtypeColumn);
                    double score = statement.getDouble(scoreColumn);
                    String extra = statement.isNull(extraColumn) ? null : statement.i0(extraColumn);
                    String extraEn = statement.isNull(extraEnColumn) ? null : statement.i0(extraEnColumn);
                    String postLang = statement.isNull(langColumn) ? null : statement.i0(langColumn);
                    List topics = TopicsConverter.toTopicList(statement.isNull(topicsColumn) ? null : statement.i0(topicsColumn));
                    // Any nonzero stored value reads as true.
                    boolean premiumAccess = (int) statement.getLong(premiumAccessColumn) != 0;
                    boolean eliteAccess = (int) statement.getLong(eliteAccessColumn) != 0;
                    int price = (int) statement.getLong(priceColumn);
                    double createdAt = statement.getDouble(createdAtColumn);
                    double updatedAt = statement.getDouble(updatedAtColumn);
                    String cls = statement.isNull(clsColumn) ? null : statement.i0(clsColumn);
                    result = new Post(id, postContentType, data, downloadState, mtype, score, extra, extraEn, postLang, topics, premiumAccess, eliteAccess, price, createdAt, updatedAt, cls);
                }
            } catch (Throwable error) {
                // Each path closes the statement exactly once: here on failure, after the read on
                // success.
                statement.close();
                throw error;
            }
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
