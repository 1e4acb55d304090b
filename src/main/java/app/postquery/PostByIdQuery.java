package app.postquery;

import app.converter.TopicsConverter;

import com.dalriza.sanatan.data.Post;

import java.util.List;

/**
 * Loads a single post by id and returns null when no row matches.
 */
public final class PostByIdQuery implements A9.l_2 {
    public final PostDatabase database;
    public final String id;

    public PostByIdQuery(PostDatabase database, String id) {
        this.database = database;
        this.id = id;
    }

    @Override
    public final Object c(Object object) {
        try {
            D4.a_2 connection = (D4.a_2) object;
            database.getClass();
            // postv2 names the same table as postV2 in the other queries, since SQLite table names
            // ignore case.
            D4.d_2 statement = connection.M0("select * from postv2 where _id=?");
            String id = this.id;
            Post result;
            try {
                if (id == null) {
                    statement.l(1);
                } else {
                    statement.h0(id, 1);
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
                // Only the first row is read; any further rows are ignored.
                if (hasRow) {
                    String postId = statement.isNull(idColumn) ? null : statement.i0(idColumn);
                    String contentType = statement.isNull(contentTypeColumn) ? null : statement.i0(contentTypeColumn);
                    String data = statement.isNull(dataColumn) ? null : statement.i0(dataColumn);
                    int downloadState = (int) statement.getLong(downloadStateColumn);
                    int mtype = (int) statement.getLong(mtypeColumn);
                    double score = statement.getDouble(scoreColumn);
                    String extra = statement.isNull(extraColumn) ? null : statement.i0(extraColumn);
                    String extraEn = statement.isNull(extraEnColumn) ? null : statement.i0(extraEnColumn);
                    String lang = statement.isNull(langColumn) ? null : statement.i0(langColumn);
                    List topics = TopicsConverter.toTopicList(statement.isNull(topicsColumn) ? null : statement.i0(topicsColumn));
                    // Any nonzero stored value reads as true.
                    boolean premiumAccess = (int) statement.getLong(premiumAccessColumn) != 0;
                    boolean eliteAccess = (int) statement.getLong(eliteAccessColumn) != 0;
                    // The long is narrowed to int, so out-of-range values wrap.
                    int price = (int) statement.getLong(priceColumn);
                    double createdAt = statement.getDouble(createdAtColumn);
                    double updatedAt = statement.getDouble(updatedAtColumn);
                    String cls = statement.isNull(clsColumn) ? null : statement.i0(clsColumn);
                    result = new Post(postId, contentType, data, downloadState, mtype, score, extra, extraEn, lang, topics, premiumAccess, eliteAccess, price, createdAt, updatedAt, cls);
                }
            } finally {
                // Closed on both the normal and the throwing path, whether or not a post was
                // found.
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
