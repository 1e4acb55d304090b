package app.postquery;

import app.converter.TopicsConverter;

import D4.a_2;
import D4.d_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import r1.c_2;

import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.SanatanGroup;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Variant 0 inserts the captured SanatanGroup array through groupInserter. Any other value lists
 * postV2 rows for one language. owner and argument must match the types their branch casts to.
 */
public final class PostListQuery2 implements Function1 {

    public final int variant;

    public final Object owner;

    public final Serializable argument;

    /**
     * The argument order is (owner, argument, variant), with variant last, unlike the sibling
     * classes.
     */
    public PostListQuery2(Object obj, Serializable serializable, int i) {
        this.variant = i;
        this.owner = obj;
        this.argument = serializable;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.variant) {
                case 0:
                    ((GroupDao) this.owner).groupInserter.insert((a_2) obj, (SanatanGroup[]) this.argument);
                    return Unit.INSTANCE;
                default:
                    ((PostDao_Impl) this.owner).getClass();
                    // Highest score comes first. SQLite treats NULL as smaller than any value, so
                    // null scores sort last.
                    d_2 sqlStatementPrepare = ((a_2) obj).M0("select * from postV2 where mtype == 105 and lang = ? order by score desc ");
                    String lang = (String) this.argument;
                    try {
                        // A null lang takes the l(1) branch, so h0 never receives null.
                        if (lang == null) {
                            sqlStatementPrepare.l(1);
                        } else {
                            sqlStatementPrepare.h0(lang, 1);
                        }
                        int columnIndex = c_2.g(sqlStatementPrepare, "_id");
                        int columnIndex2 = c_2.g(sqlStatementPrepare, "content_type");
                        int columnIndex3 = c_2.g(sqlStatementPrepare, "data");
                        int columnIndex4 = c_2.g(sqlStatementPrepare, "downloadState");
                        int columnIndex5 = c_2.g(sqlStatementPrepare, "mtype");
                        int columnIndex6 = c_2.g(sqlStatementPrepare, "score");
                        int columnIndex7 = c_2.g(sqlStatementPrepare, "extra");
                        int columnIndex8 = c_2.g(sqlStatementPrepare, "extra_en");
                        int columnIndex9 = c_2.g(sqlStatementPrepare, "lang");
                        int columnIndex10 = c_2.g(sqlStatementPrepare, "topics");
                        int columnIndex11 = c_2.g(sqlStatementPrepare, "premium_access");
                        int columnIndex12 = c_2.g(sqlStatementPrepare, "elite_access");
                        int columnIndex13 = c_2.g(sqlStatementPrepare, "price");
                        int columnIndex14 = c_2.g(sqlStatementPrepare, "created_at");
                        int columnIndex15 = c_2.g(sqlStatementPrepare, "updated_at");
                        int columnIndex16 = c_2.g(sqlStatementPrepare, "cls");
                        ArrayList arrayList = new ArrayList();
                        // Every remaining row is added in query order. No rows gives an empty
                        // list, never null.
                        while (sqlStatementPrepare.I0()) {
                            // downloadState, mtype and price are narrowed to int. The two access
                            // flags are true for any nonzero low 32 bits.
                            arrayList.add(new Post(sqlStatementPrepare.isNull(columnIndex) ? null : sqlStatementPrepare.i0(columnIndex), sqlStatementPrepare.isNull(columnIndex2) ? null : sqlStatementPrepare.i0(columnIndex2), sqlStatementPrepare.isNull(columnIndex3) ? null : sqlStatementPrepare.i0(columnIndex3), (int) sqlStatementPrepare.getLong(columnIndex4), (int) sqlStatementPrepare.getLong(columnIndex5), sqlStatementPrepare.getDouble(columnIndex6), sqlStatementPrepare.isNull(columnIndex7) ? null : sqlStatementPrepare.i0(columnIndex7), sqlStatementPrepare.isNull(columnIndex8) ? null : sqlStatementPrepare.i0(columnIndex8), sqlStatementPrepare.isNull(columnIndex9) ? null : sqlStatementPrepare.i0(columnIndex9), TopicsConverter.stringToList(sqlStatementPrepare.isNull(columnIndex10) ? null : sqlStatementPrepare.i0(columnIndex10)), ((int) sqlStatementPrepare.getLong(columnIndex11)) != 0, ((int) sqlStatementPrepare.getLong(columnIndex12)) != 0, (int) sqlStatementPrepare.getLong(columnIndex13), sqlStatementPrepare.getDouble(columnIndex14), sqlStatementPrepare.getDouble(columnIndex15), sqlStatementPrepare.isNull(columnIndex16) ? null : sqlStatementPrepare.i0(columnIndex16)));
                        }
                        return arrayList;
                    } finally {
                        // Closed after the list is fully built, or when a row read throws.
                        sqlStatementPrepare.close();
                    }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Passes checked exceptions (e.g. from closing the statement) through without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
