/*
 * A single `Function1` used for several callbacks, chosen by `kind`. Kind 0 handles a permission
 * answer, logging it and setting a `PermissionResult` in a state. Kind 1 inserts `GroupQuestion`
 * rows through a `GroupDao` on the given `SqlConnection`. Kinds 2, 3 and higher fill a lazy row or
 * column with one item per element of a list held in a `MutableState`, reading the list size when
 * the builder runs.
 */
package app.ui.screens;

import android.util.Log;
import app.book.PostItemContent;
import app.music.MusicScreen;
import app.music.MusicSectionItemsContent;
import app.profile.ListAccessor;
import app.profile.ListItemContent;
import app.profile.PaymentPage;
import com.dalriza.sanatan.data.GroupQuestion;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import app.postquery.GroupDao;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import kotlin.Unit;
import lazyitems.ContentTypeLambda;
import lazylist.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListScope;
import app.bottomsheet.UserScreen;
import androidx.compose.runtime.MutableState;
import sql.SqlConnection;

public final class ListContentLambda implements Function1 {
    public final int kind;
    /**
     * The `MutableState` or `GroupDao` the selected kind works on.
     */
    public final Object state;
    /**
     * Per kind: the permission name, the `GroupQuestion` array, a `UserScreen`, a `MusicScreen` or
     * a `PaymentPage`.
     */
    public final Object extra;

    public ListContentLambda(int kind, Object state, Object extra) {
        this.kind = kind;
        this.state = state;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object value) {
        Object state = this.state;
        switch (this.kind) {
            case 0:
                boolean booleanValue = ((Boolean) value).booleanValue();
                String permission = (String) this.extra;
                // True means the permission was granted; false covers every denial, and both
                // outcomes are logged at warning level with the permission name.
                if (booleanValue) {
                    Log.w("PermissionLauncher", "Permission Granted " + permission);
                    ((MutableState) state).setValue(PermissionResult.GRANTED);
                } else {
                    Log.w("PermissionLauncher", "Permission Denied " + permission);
                    ((MutableState) state).setValue(PermissionResult.DENIED);
                }
                return Unit.INSTANCE;
            case 1:
                ((GroupDao) state).questionInserter.insert((SqlConnection) value, (GroupQuestion[]) this.extra);
                return Unit.INSTANCE;
            case 2:
                LazyListScope lazyListScope = (LazyListScope) value;
                Intrinsics.checkNotNullParameter(lazyListScope, "$this$LazyRow");
                PostItemContent content = new PostItemContent((UserScreen) this.extra, (MutableState) state);
                // Only the list size is read here; `PostItemContent` gets the state itself to look
                // up each post by index.
                LazyDslKt.items(lazyListScope, ((List) ((MutableState) state).getValue()).size(), null, new ComposableLambdaImpl(1783518928, true, content), 6);
                return Unit.INSTANCE;
            case 3:
                LazyListScope lazyListScope2 = (LazyListScope) value;
                Intrinsics.checkNotNullParameter(lazyListScope2, "$this$LazyRow");
                List list = (List) ((MutableState) state).getValue();
                // `ContentTypeLambda(2, list)` supplies each item's content type, and
                // `MusicSectionItemsContent` draws each element from the same list read once
                // above.
                lazyListScope2.items(list.size(), null, new ContentTypeLambda(2, list), new ComposableLambdaImpl(-632812321, true, new MusicSectionItemsContent(list, (MusicScreen) this.extra)));
                return Unit.INSTANCE;
            // Kind 4 and any higher kind build a vertical list for a `PaymentPage`.
            default:
                LazyListScope lazyListScope3 = (LazyListScope) value;
                Intrinsics.checkNotNullParameter(lazyListScope3, "$this$LazyColumn");
                List list2 = (List) ((MutableState) state).getValue();
                // Same pattern as kind 3 in a column: `ListAccessor` gives each content type and
                // `ListItemContent` draws each entry for the `PaymentPage`.
                lazyListScope3.items(list2.size(), null, new ListAccessor(list2), new ComposableLambdaImpl(-632812321, true, new ListItemContent(list2, (PaymentPage) this.extra)));
                return Unit.INSTANCE;
        }
    }
}
