/*
 * Variant 0 is a DisposableEffect body that hides a Mandir screen's system bars; any other variant
 * runs a query that returns PostWithScore rows for one language. The captured first and second
 * objects are the screen and a Context in variant 0, and the DAO and the language string in the
 * query variant. The whole body sits in one try, so any Throwable, checked or not, leaves through
 * rethrowUnchecked unchanged.
 */
package app.bottomsheet;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.Window;
import app.mandir.MandirScreen;
import app.postquery.PostDao_Impl;
import com.dalriza.sanatan.data.DbPostScore;
import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.PostWithScore;
import compose.DisposableScope;
import converters.TopicsConverter;
import functions.Function1;
import intrinsics.Intrinsics;
import java.util.ArrayList;
import java.util.List;
import o2.b0_2;
import sqlite.SqlConnection;
import sqlite.SqlStatement;
import sqliteutil.CursorColumns;

public final class PostDatabaseQueryLambda implements Function1 {
    public final int variant;
    public final Object first;
    public final Object second;

    public PostDatabaseQueryLambda(int i, Object obj, Object obj2) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.variant) {
                case 0:
                    Intrinsics.f("$this$DisposableEffect", (DisposableScope) obj);
                    MandirScreen mandirScreen = (MandirScreen) this.first;
                    // The screen's systemBarsVisible state is set to false before the window is
                    // touched, so it changes even when no Activity is found and a NoOpAction is
                    // returned.
                    mandirScreen.state.systemBarsVisible.setValue(Boolean.FALSE);
                    Context context = (Context) this.second;
                    Intrinsics.f("<this>", context);
                    Activity activity = null;
                    // Walks the ContextWrapper chain through getBaseContext until it reaches an
                    // Activity; a base that is not a ContextWrapper ends the walk with activity
                    // still null.
                    Context context2 = context;
                    while (true) {
                        if (!(context2 instanceof ContextWrapper)) {
                            break;
                        }
                        if (context2 instanceof Activity) {
                            activity = (Activity) context2;
                            break;
                        }
                        context2 = ((ContextWrapper) context2).getBaseContext();
                    }
                    // Without an Activity and its Window there is no bar controller, so a
                    // NoOpAction is returned instead.
                    if (activity != null) {
                        Window window = activity.getWindow();
                        if (window != null) {
                            View decorView = window.getDecorView();
                            b0_2 controller = new b0_2(window, decorView);
                            b0_2.g_2 impl = controller.a;
                            // hide status and navigation bars
                            impl.a(1);
                            impl.a(2);
                            impl.d(2);
                            // The returned ActivateVipAction keeps both the screen and the
                            // controller that changed the bars.
                            return new ActivateVipAction(mandirScreen, controller);
                        }
                    }
                    return new NoOpAction();
                default:
                    SqlConnection connection = (SqlConnection) obj;
                    ((PostDao_Impl) this.first).getClass();
                    // Selects posts whose mtype equals either bound value and whose lang equals
                    // the third parameter, left-joined to postScore by _id, so posts without a
                    // score row are kept with null score columns. Ordering uses the score row when
                    // present and otherwise 0.00001 times the post's own score. A post with
                    // p.score 50000 and no score row sorts at 0.5, below a post whose score row
                    // holds 1.
                    SqlStatement statement = connection.prepare("\n        select p.*,\n        s.views, s.seen, s.likes, s.shares,  s.extras, s.score as postScore\n         from postV2 p\n        LEFT JOIN postScore s ON p._id = s._id \n         where (p.mtype ==?   or p.mtype ==?)  and p.lang = ? \n        ORDER BY COALESCE(s.score, 0.00001*p.score) DESC\n          ");
                    try {
                        // Parameters are 1-based; the two fixed mtype values fill the two
                        // placeholders of the OR condition.
                        statement.bindLong(1, 4102L);
                        statement.bindLong(2, 4101L);
                        String language = (String) this.second;
                        // A null language is bound as SQL NULL, and p.lang = NULL is never true in
                        // SQL, so that query yields an empty list.
                        if (language == null) {
                            statement.bindNull(3);
                        } else {
                            statement.bindText(language, 3);
                        }
                        // Column indexes are resolved once by name before the loop, so each row
                        // reads its values by index.
                        int idIndex = CursorColumns.getColumnIndexOrThrow(statement, "_id");
                        int contentTypeIndex = CursorColumns.getColumnIndexOrThrow(statement, "content_type");
                        int dataIndex = CursorColumns.getColumnIndexOrThrow(statement, "data");
                        int downloadStateIndex = CursorColumns.getColumnIndexOrThrow(statement, "downloadState");
                        int mtypeIndex = CursorColumns.getColumnIndexOrThrow(statement, "mtype");
                        int scoreIndex = CursorColumns.getColumnIndexOrThrow(statement, "score");
                        int extraIndex = CursorColumns.getColumnIndexOrThrow(statement, "extra");
                        int extraEnIndex = CursorColumns.getColumnIndexOrThrow(statement, "extra_en");
                        int langIndex = CursorColumns.getColumnIndexOrThrow(statement, "lang");
                        int topicsIndex = CursorColumns.getColumnIndexOrThrow(statement, "topics");
                        int premiumAccessIndex = CursorColumns.getColumnIndexOrThrow(statement, "premium_access");
                        int eliteAccessIndex = CursorColumns.getColumnIndexOrThrow(statement, "elite_access");
                        int priceIndex = CursorColumns.getColumnIndexOrThrow(statement, "price");
                        int createdAtIndex = CursorColumns.getColumnIndexOrThrow(statement, "created_at");
                        int updatedAtIndex = CursorColumns.getColumnIndexOrThrow(statement, "updated_at");
                        int clsIndex = CursorColumns.getColumnIndexOrThrow(statement, "cls");
                        // These come from the joined table, and postScore is the alias for
                        // s.score, which keeps it apart from the post's own score column.
                        int viewsIndex = CursorColumns.getColumnIndexOrThrow(statement, "views");
                        int seenIndex = CursorColumns.getColumnIndexOrThrow(statement, "seen");
                        int likesIndex = CursorColumns.getColumnIndexOrThrow(statement, "likes");
                        int sharesIndex = CursorColumns.getColumnIndexOrThrow(statement, "shares");
                        int extrasIndex = CursorColumns.getColumnIndexOrThrow(statement, "extras");
                        int postScoreIndex = CursorColumns.getColumnIndexOrThrow(statement, "postScore");
                        ArrayList arrayList = new ArrayList();
                        // The loop runs while step returns true and adds one PostWithScore per
                        // row, so a result with no rows gives an empty list.
                        while (statement.step()) {
                            String id;
                            if (statement.isNull(idIndex)) {
                                id = null;
                            } else {
                                id = statement.getText(idIndex);
                            }
                            String contentType = statement.isNull(contentTypeIndex) ? null : statement.getText(contentTypeIndex);
                            String data = statement.isNull(dataIndex) ? null : statement.getText(dataIndex);
                            // Nullable text columns are checked with isNull first, while integer
                            // and real columns such as downloadState, mtype and score are read
                            // directly.
                            int downloadState = (int) statement.getLong(downloadStateIndex);
                            int mtype = (int) statement.getLong(mtypeIndex);
                            double score = statement.getDouble(scoreIndex);
                            String extra = statement.isNull(extraIndex) ? null : statement.getText(extraIndex);
                            String extraEn = statement.isNull(extraEnIndex) ? null : statement.getText(extraEnIndex);
                            String lang = statement.isNull(langIndex) ? null : statement.getText(langIndex);
                            // The topics text, or null when the column is null, is turned into a
                            // list by TopicsConverter.
                            List topics = TopicsConverter.toList(statement.isNull(topicsIndex) ? null : statement.getText(topicsIndex));
                            // Stored integers become booleans by comparison with zero, so 1 or any
                            // other nonzero value is true.
                            boolean premiumAccess = ((int) statement.getLong(premiumAccessIndex)) != 0;
                            boolean eliteAccess = ((int) statement.getLong(eliteAccessIndex)) != 0;
                            int price = (int) statement.getLong(priceIndex);
                            double createdAt = statement.getDouble(createdAtIndex);
                            double updatedAt = statement.getDouble(updatedAtIndex);
                            Post post = new Post(id, contentType, data, downloadState, mtype, score, extra, extraEn, lang, topics, premiumAccess, eliteAccess, price, createdAt, updatedAt, statement.isNull(clsIndex) ? null : statement.getText(clsIndex));
                            DbPostScore postScore;
                            // The joined score row is absent when every postScore column is null.
                            if (statement.isNull(viewsIndex) && statement.isNull(seenIndex) && statement.isNull(likesIndex) && statement.isNull(sharesIndex) && statement.isNull(extrasIndex) && statement.isNull(postScoreIndex)) {
                                postScore = null;
                            } else {
                                long views = statement.getLong(viewsIndex);
                                long seen = statement.getLong(seenIndex);
                                long likes = statement.getLong(likesIndex);
                                long shares = statement.getLong(sharesIndex);
                                long extras = statement.getLong(extrasIndex);
                                double scoreValue = statement.getDouble(postScoreIndex);
                                postScore = new DbPostScore(views, seen, likes, shares, extras, scoreValue);
                            }
                            arrayList.add(new PostWithScore(post, postScore));
                        }
                        // The statement is closed here on the normal path and in the catch before
                        // rethrowing, so it is released whether or not reading succeeds.
                        statement.close();
                        return arrayList;
                    } catch (Throwable th) {
                        statement.close();
                        throw th;
                    }
            }
        } catch (Throwable th2) {
            // rethrowUnchecked never returns normally; the throw keyword here only lets the method
            // end without a return statement.
            throw rethrowUnchecked(th2);
        }
    }

    /**
     * The cast to the type parameter T is erased at run time, so the original Throwable, even a
     * checked exception, is thrown as it is, without being declared or wrapped.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
