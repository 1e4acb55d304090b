/*
 * Packs six unrelated one-argument functions into one class; kind chooses the behaviour and
 * captured is that behaviour's only state. Kind 0 looks up one postScore row by _id on a
 * SQLiteConnection and returns a PostScore or null. Kinds 1 and 3 pass their argument on to the
 * captured object and return Unit. Kind 2 maps a chat position to a message id, kind 4 returns
 * captured as is, and every other kind answers a containsKey test. The cast of captured must fit
 * the kind chosen at construction, or invoke throws ClassCastException.
 */
package app.postquery;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import N0.l0_2;

import android.content.Context;

import app.chat.GroupChatScreen;
import app.chat.GroupChatScreenKt;
import app.chat.media.MediaBoxMessage;

import com.dalriza.sanatan.data.GroupMessage;
import com.dalriza.sanatan.data.MediaScreen;
import com.dalriza.sanatan.data.PostScore;

public final class PostScoreLoader implements Function1 {
    /**
     * Selects the branch in invoke. Every value outside 0 to 4 falls into the default branch.
     */
    public final int kind;
    /**
     * Its type depends on kind: a String id for 0, a GroupChatScreen for 2, and the type cast in
     * the branch for each other kind.
     */
    public final Object captured;

    public PostScoreLoader(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object object) {
        try {
            switch (kind) {
                case 0: {
                    // This branch holds no DAO and prepares the statement directly on the passed
                    // connection.
                    SQLiteStatement statement = ((SQLiteConnection) object).prepare("select * from postScore where _id=?");
                    String id = (String) captured;
                    PostScore result;
                    try {
                        // A null id binds NULL, which no _id equals, so the result is null.
                        if (id == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindText(1, id);
                        }
                        int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
                        int langColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lang");
                        int viewsColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "views");
                        int seenColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "seen");
                        int likesColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "likes");
                        int sharesColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "shares");
                        int extrasColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "extras");
                        int scoreColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "score");
                        // A single step reads at most one row; with no row, the result stays null.
                        boolean hasRow = statement.step();
                        result = null;
                        if (hasRow) {
                            String postId = statement.isNull(idColumn) ? null : statement.getText(idColumn);
                            String lang = statement.isNull(langColumn) ? null : statement.getText(langColumn);
                            // The counters are read as long and score as double, without null
                            // checks.
                            long views = statement.getLong(viewsColumn);
                            long seen = statement.getLong(seenColumn);
                            long likes = statement.getLong(likesColumn);
                            long shares = statement.getLong(sharesColumn);
                            long extras = statement.getLong(extrasColumn);
                            double score = statement.getDouble(scoreColumn);
                            result = new PostScore(postId, lang, views, seen, likes, shares, extras, score);
                        }
                    } finally {
                        // The finally block closes the statement even when reading a column
                        // throws.
                        statement.close();
                    }
                    return result;
                }
                case 1: {
                    P1.E_2 value = (P1.E_2) object;
                    // checkNotNullParameter throws NullPointerException for a null argument before
                    // setValue is reached.
                    Intrinsics.checkNotNullParameter(value, "it");
                    ((l0_2) captured).setValue(value);
                    return Unit.INSTANCE;
                }
                case 2: {
                    // The position doubles as the fallback result. If no message exists at that
                    // index, or its id is null, the Integer itself is returned, so callers receive
                    // either a String or an Integer. For example, position 7 with no message
                    // returns 7.
                    Integer position = (Integer) object;
                    Object result = position;
                    int index = position;
                    GroupMessage message = GroupChatScreenKt.getMessageOrNull(((GroupChatScreen) captured).getChatItems(), index);
                    if (message != null) {
                        String messageId = message.get_id();
                        if (messageId != null) {
                            result = messageId;
                        }
                    }
                    return result;
                }
                case 3: {
                    String emoji = (String) object;
                    Intrinsics.checkNotNullParameter(emoji, "it");
                    // The emoji is wrapped with MediaScreen.EMOJI and handed to the captured
                    // object's c method.
                    MediaBoxMessage message = new MediaBoxMessage(MediaScreen.EMOJI, emoji);
                    ((A9.l_2) captured).c(message);
                    return Unit.INSTANCE;
                }
                case 4:
                    // The Context is only null-checked and otherwise unused. The same captured
                    // object is returned on every call.
                    Intrinsics.checkNotNullParameter((Context) object, "it");
                    return (androidx.media3.ui.d_2) captured;
                default: {
                    f4.l_2 destination = (f4.l_2) object;
                    Intrinsics.checkNotNullParameter(destination, "destination");
                    // Returns true when containsKey on the captured object's m reports the
                    // destination's x.d key absent, and false when it is present.
                    return !((i4.i_2) captured).m.containsKey(destination.x.d);
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions thrown by the kind 0 branch pass through here without being
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from close()) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
