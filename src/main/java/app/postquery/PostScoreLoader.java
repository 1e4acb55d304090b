package app.postquery;

import N0.l0_2;

import android.content.Context;

import app.chat.GroupChatScreen;
import app.chat.GroupChatScreenKt;
import app.chat.media.MediaBoxMessage;

import com.dalriza.sanatan.data.GroupMessage;
import com.dalriza.sanatan.data.MediaScreen;
import com.dalriza.sanatan.data.PostScore;

/**
 * Picks its behaviour by kind. Each case casts both object and captured to its own types, so a
 * kind paired with the wrong captured value fails with ClassCastException.
 */
public final class PostScoreLoader implements A9.l_2 {
    public final int kind;
    public final Object captured;

    public PostScoreLoader(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object c(Object object) {
        try {
            switch (kind) {
                case 0: {
                    // Reads at most one row. When no postScore row matches the id, the result
                    // stays null.
                    D4.d_2 statement = ((D4.a_2) object).M0("select * from postScore where _id=?");
                    String id = (String) captured;
                    PostScore result;
                    try {
                        if (id == null) {
                            statement.l(1);
                        } else {
                            statement.h0(id, 1);
                        }
                        int idColumn = r1.c_2.g(statement, "_id");
                        int langColumn = r1.c_2.g(statement, "lang");
                        int viewsColumn = r1.c_2.g(statement, "views");
                        int seenColumn = r1.c_2.g(statement, "seen");
                        int likesColumn = r1.c_2.g(statement, "likes");
                        int sharesColumn = r1.c_2.g(statement, "shares");
                        int extrasColumn = r1.c_2.g(statement, "extras");
                        int scoreColumn = r1.c_2.g(statement, "score");
                        boolean hasRow = statement.I0();
                        result = null;
                        if (hasRow) {
                            String postId = statement.isNull(idColumn) ? null : statement.i0(idColumn);
                            String lang = statement.isNull(langColumn) ? null : statement.i0(langColumn);
                            long views = statement.getLong(viewsColumn);
                            long seen = statement.getLong(seenColumn);
                            long likes = statement.getLong(likesColumn);
                            long shares = statement.getLong(sharesColumn);
                            long extras = statement.getLong(extrasColumn);
                            double score = statement.getDouble(scoreColumn);
                            result = new PostScore(postId, lang, views, seen, likes, shares, extras, score);
                        }
                    } finally {
                        // Closes the statement on both the normal and the throwing path, including
                        // when no row was found.
                        statement.close();
                    }
                    return result;
                }
                case 1: {
                    P1.E_2 value = (P1.E_2) object;
                    B9.o_2.f("it", value);
                    ((l0_2) captured).setValue(value);
                    return m9.v_2.a;
                }
                case 2: {
                    // Yields the message id as a String when one exists, otherwise the Integer
                    // position itself, so callers can get either type.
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
                    B9.o_2.f("it", emoji);
                    // The emoji is wrapped as an EMOJI media message and passed to the captured
                    // callback rather than returned.
                    MediaBoxMessage message = new MediaBoxMessage(MediaScreen.EMOJI, emoji);
                    ((A9.l_2) captured).c(message);
                    return m9.v_2.a;
                }
                case 4:
                    B9.o_2.f("it", (Context) object);
                    return (androidx.media3.ui.d_2) captured;
                default: {
                    f4.l_2 destination = (f4.l_2) object;
                    B9.o_2.f("destination", destination);
                    // True only when destination.x.d is not a key of the captured map m; a key
                    // already present gives false.
                    return !((i4.i_2) captured).m.containsKey(destination.x.d);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from close()) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
