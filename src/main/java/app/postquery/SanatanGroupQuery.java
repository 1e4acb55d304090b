package app.postquery;

import app.chat.media.EmojiSlideSender;
import app.converter.TopicsConverter;

import B9.o_2;
import D4.a_2;
import D4.d_2;
import L9.D_2;
import L9.T_2;
import L9.e_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import r1.c_2;

import com.dalriza.sanatan.data.SanatanGroup;

/**
 * Case 0 reads one sanatan_group row by id. Every other variant treats target as a Function1
 * callback and id as the value handed to EmojiSlideSender. target must match the type its branch
 * casts to, or the cast throws.
 */
public final class SanatanGroupQuery implements Function1 {

    public final int variant;

    public final Object target;

    public final long id;

    public SanatanGroupQuery(int i, long j, Object obj) {
        this.variant = i;
        this.target = obj;
        this.id = j;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.variant) {
                case 0:
                    long groupId = this.id;
                    a_2 sqlConnection = (a_2) obj;
                    ((GroupDao) this.target).getClass();
                    d_2 sqlStatementPrepare = sqlConnection.M0("select * from sanatan_group where _id=?");
                    try {
                        // i takes the index first, unlike h0 elsewhere. The id is a primitive
                        // long, so no null branch is needed.
                        sqlStatementPrepare.i(1, groupId);
                        int columnIndex = c_2.g(sqlStatementPrepare, "_id");
                        int columnIndex2 = c_2.g(sqlStatementPrepare, "name");
                        int columnIndex3 = c_2.g(sqlStatementPrepare, "desc");
                        int columnIndex4 = c_2.g(sqlStatementPrepare, "lang");
                        int columnIndex5 = c_2.g(sqlStatementPrepare, "vip_only");
                        int columnIndex6 = c_2.g(sqlStatementPrepare, "creator");
                        int columnIndex7 = c_2.g(sqlStatementPrepare, "is_public");
                        int columnIndex8 = c_2.g(sqlStatementPrepare, "moderator_only");
                        int columnIndex9 = c_2.g(sqlStatementPrepare, "score");
                        int columnIndex10 = c_2.g(sqlStatementPrepare, "profile");
                        int columnIndex11 = c_2.g(sqlStatementPrepare, "updated_at");
                        int columnIndex12 = c_2.g(sqlStatementPrepare, "created_at");
                        int columnIndex13 = c_2.g(sqlStatementPrepare, "deleted");
                        int columnIndex14 = c_2.g(sqlStatementPrepare, "topics");
                        // I0 is called once, so at most one SanatanGroup is built, and a false
                        // result yields null. The four flag columns are narrowed to int before the
                        // != 0 test. A NULL topics column reaches stringToList as null.
                        return sqlStatementPrepare.I0() ? new SanatanGroup(sqlStatementPrepare.getLong(columnIndex), sqlStatementPrepare.isNull(columnIndex2) ? null : sqlStatementPrepare.i0(columnIndex2), sqlStatementPrepare.isNull(columnIndex3) ? null : sqlStatementPrepare.i0(columnIndex3), sqlStatementPrepare.isNull(columnIndex4) ? null : sqlStatementPrepare.i0(columnIndex4), ((int) sqlStatementPrepare.getLong(columnIndex5)) != 0, sqlStatementPrepare.getLong(columnIndex6), ((int) sqlStatementPrepare.getLong(columnIndex7)) != 0, ((int) sqlStatementPrepare.getLong(columnIndex8)) != 0, sqlStatementPrepare.getDouble(columnIndex9), sqlStatementPrepare.isNull(columnIndex10) ? null : sqlStatementPrepare.i0(columnIndex10), sqlStatementPrepare.getDouble(columnIndex11), sqlStatementPrepare.getDouble(columnIndex12), ((int) sqlStatementPrepare.getLong(columnIndex13)) != 0, TopicsConverter.stringToList(sqlStatementPrepare.isNull(columnIndex14) ? null : sqlStatementPrepare.i0(columnIndex14))) : null;
                    } finally {
                        sqlStatementPrepare.close();
                    }
                default:
                    String text = (String) obj;
                    o_2.f("it", text);
                    ((Function1) this.target).invoke(text);
                    e_2.c(D_2.a(T_2.b), null, new EmojiSlideSender(this.id, text, null), 3);
                    return Unit.INSTANCE;
            }
        } catch (Throwable throwable) {
            // rethrow always throws. The throw only satisfies the compiler's return analysis.
            throw rethrow(throwable);
        }
    }

    // Passes checked exceptions (e.g. from closing the statement) through without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
