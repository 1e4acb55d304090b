/*
 * Runs one of four actions chosen by a variant number fixed at construction: inserting group
 * messages, filling a LazyRow, a DisposableEffect body for the group chat screen, or filling a
 * LazyVerticalGrid. first and second change type with the variant and are cast unchecked, so
 * callers must pair each variant with matching arguments. The effect branch also writes shared
 * static state on ChatSession.
 */
package app.postquery;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.internal.Intrinsics;

import app.bottomsheet.UserScreen;
import app.book.BookPostItem;
import app.chat.GroupChatScreen;
import app.chat.KeyboardHideCallback;
import app.chat.media.EmojiListRenderer;
import app.session.ChatSession;
import ads.screen.ListItemCallback;
import C0.E_2;
import D0.H_2;
import D0.I_2;
import N0.l0_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import android.content.Context;

import com.dalriza.sanatan.data.GroupMessage;

import java.util.List;

public final class GroupMessageSaver implements Function1 {

    /**
     * 0 inserts, 1 builds the row, 2 is the effect, and any other value builds the grid.
     */
    public final int variant;

    public final Object first;

    public final Object second;

    public GroupMessageSaver(int i, Object obj, Object obj2) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            // first is the GroupDao and second the GroupMessage array. The insert uses the
            // connection given to invoke.
            case 0:
                ((GroupDao) this.first).messageInserter.insert((SQLiteConnection) obj, (GroupMessage[]) this.second);
                return Unit.INSTANCE;
            case 1:
                LazyListScope lazyListScope = (LazyListScope) obj;
                Intrinsics.checkNotNullParameter(lazyListScope, "$this$LazyRow");
                l0_2 mutableState = (l0_2) this.first;
                // The size is taken from the list held by first at this call, and BookPostItem
                // gets the same holder, not a copy of the list.
                E_2.g(lazyListScope, ((List) mutableState.getValue()).size(), null, new ComposableLambdaImpl(1174056990, true, new BookPostItem((UserScreen) this.second, mutableState)), 6);
                return Unit.INSTANCE;
            case 2:
                Intrinsics.checkNotNullParameter((DisposableEffectScope) obj, "$this$DisposableEffect");
                // The open group's id goes into a static field on ChatSession, so any other code
                // that reads currentGroupId sees it until it is overwritten.
                ChatSession.currentGroupId = ((GroupChatScreen) this.first).group.get_id();
                // The KeyboardHideCallback, built from the Context in second, is the value handed
                // back to the DisposableEffect.
                return new KeyboardHideCallback((Context) this.second);
            default:
                I_2 lazyGridScope = (I_2) obj;
                Intrinsics.checkNotNullParameter(lazyGridScope, "$this$LazyVerticalGrid");
                List list = (List) this.first;
                // The list size gives the item count, and ListItemCallback and EmojiListRenderer
                // both use the same list. The renderer also gets the callback held in second.
                lazyGridScope.c(list.size(), new ListItemCallback(1, list), H_2.x, new ComposableLambdaImpl(-1248946529, true, new EmojiListRenderer(list, (Function1) this.second)));
                return Unit.INSTANCE;
        }
    }
}
