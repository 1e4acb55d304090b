/*
 * Either loads one group by id from the SQLite connection passed to invoke, or, for other
 * variants, forwards a piece of text to a callback and then passes an EmojiSlideSender to e_2.c.
 * The variant, the id and the target are fixed at construction. The id is bound in the query
 * branch and given to the sender in the other branch.
 */
package app.postquery;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;
import kotlin.jvm.internal.Intrinsics;

import app.chat.media.EmojiSlideSender;
import app.converter.TopicsConverter;

import L9.D_2;
import L9.T_2;
import L9.e_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.dalriza.sanatan.data.SanatanGroup;

public final class SanatanGroupQuery implements Function1 {

    /**
     * 0 is the group lookup. Any other value runs the text branch.
     */
    public final int variant;

    /**
     * A GroupDao for the lookup, or the Function1 that receives the text.
     */
    public final Object target;

    /**
     * The group id bound into the query, or the id given to EmojiSlideSender.
     */
    public final long id;

    /**
     * The arguments come as variant, id, target, while the fields store target before id.
     */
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
                    SQLiteConnection sqlConnection = (SQLiteConnection) obj;
                    ((GroupDao) this.target).getClass();
                    // Matches at most the rows with this _id. When none exists the result is null,
                    // not an exception.
                    SQLiteStatement sqlStatementPrepare = sqlConnection.prepare("select * from sanatan_group where _id=?");
                    try {
                        sqlStatementPrepare.bindLong(1, groupId);
                        int columnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "_id");
                        int columnIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "name");
                        int columnIndex3 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "desc");
                        int columnIndex4 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "lang");
                        int columnIndex5 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "vip_only");
                        int columnIndex6 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "creator");
                        int columnIndex7 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "is_public");
                        int columnIndex8 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "moderator_only");
                        int columnIndex9 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "score");
                        int columnIndex10 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "profile");
                        int columnIndex11 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "updated_at");
                        int columnIndex12 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "created_at");
                        int columnIndex13 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "deleted");
                        int columnIndex14 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "topics");
                        // Only the first row stepped is read. Flags are true when nonzero, text
                        // columns map NULL to null, and topics pass through
                        // TopicsConverter.fromString.
                        return sqlStatementPrepare.step() ? new SanatanGroup(sqlStatementPrepare.getLong(columnIndex), sqlStatementPrepare.isNull(columnIndex2) ? null : sqlStatementPrepare.getText(columnIndex2), sqlStatementPrepare.isNull(columnIndex3) ? null : sqlStatementPrepare.getText(columnIndex3), sqlStatementPrepare.isNull(columnIndex4) ? null : sqlStatementPrepare.getText(columnIndex4), ((int) sqlStatementPrepare.getLong(columnIndex5)) != 0, sqlStatementPrepare.getLong(columnIndex6), ((int) sqlStatementPrepare.getLong(columnIndex7)) != 0, ((int) sqlStatementPrepare.getLong(columnIndex8)) != 0, sqlStatementPrepare.getDouble(columnIndex9), sqlStatementPrepare.isNull(columnIndex10) ? null : sqlStatementPrepare.getText(columnIndex10), sqlStatementPrepare.getDouble(columnIndex11), sqlStatementPrepare.getDouble(columnIndex12), ((int) sqlStatementPrepare.getLong(columnIndex13)) != 0, TopicsConverter.fromString(sqlStatementPrepare.isNull(columnIndex14) ? null : sqlStatementPrepare.getText(columnIndex14))) : null;
                    } finally {
                        // The statement closes after the group is built or after a failure.
                        sqlStatementPrepare.close();
                    }
                default:
                    String text = (String) obj;
                    // The text must be non-null. It goes to the target callback first, so if that
                    // callback throws, no EmojiSlideSender is created.
                    Intrinsics.checkNotNullParameter(text, "it");
                    ((Function1) this.target).invoke(text);
                    // The sender carries this instance's id and the same text. The branch then
                    // returns Unit without waiting on anything.
                    e_2.c(D_2.a(T_2.b), null, new EmojiSlideSender(this.id, text, null), 3);
                    return Unit.INSTANCE;
            }
        } catch (Throwable throwable) {
            // Any failure from either branch passes through as the same throwable.
            throw rethrow(throwable);
        }
    }

    // Passes checked exceptions (e.g. from closing the statement) through without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast throws the original object unchanged. The method never returns normally.
        throw (T) thrown;
    }
}
