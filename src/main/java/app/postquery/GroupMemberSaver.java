/*
 * Runs one of three unrelated actions chosen by a variant number fixed at construction: inserting
 * group members through the DAO, or filling a LazyColumn from home-page extras or from a post
 * list. The two captured objects have a different type in each branch and invoke casts them
 * unchecked, so each variant must be built with matching arguments or a ClassCastException
 * follows.
 */
package app.postquery;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.internal.Intrinsics;

import app.profile.FeedbackScreen;
import app.profile.PostIndexLambda;
import app.profile.PostItemContent;
import app.feed.action.HomePageExtraRow;
import app.feed.action.ListItemGetter;
import app.main.HomeContext;
import N0.l0_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import n9.t_2;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.dalriza.sanatan.data.GroupMember;
import com.dalriza.sanatan.data.HomePageExtra;

import java.util.List;

public final class GroupMemberSaver implements Function1 {

    /**
     * 0 inserts members and 1 builds home-page rows. Every other value falls through to the
     * post-list branch.
     */
    public final int variant;

    public final Object first;

    public final Object second;

    public GroupMemberSaver(int i, Object obj, Object obj2) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            // first must be a GroupDao and second a GroupMember array. The insert runs on the
            // connection handed to invoke and returns Unit.
            case 0:
                ((GroupDao) this.first).memberInserter.insert((SQLiteConnection) obj, (GroupMember[]) this.second);
                return Unit.INSTANCE;
            case 1:
                LazyListScope lazyListScope = (LazyListScope) obj;
                Intrinsics.checkNotNullParameter(lazyListScope, "$this$LazyColumn");
                HomePageExtra homePageExtra = (HomePageExtra) this.first;
                // The entry set of the rows map is turned into a list once, and that one list
                // feeds the item count, ListItemGetter and HomePageExtraRow, so all three see the
                // same entries.
                List list = t_2.c0((Iterable) homePageExtra.getRows().entrySet());
                lazyListScope.items(list.size(), null, new ListItemGetter(list), new ComposableLambdaImpl(-632812321, true, new HomePageExtraRow(list, (HomeContext) this.second, homePageExtra)));
                return Unit.INSTANCE;
            default:
                LazyListScope lazyListScope2 = (LazyListScope) obj;
                Intrinsics.checkNotNullParameter(lazyListScope2, "$this$LazyColumn");
                // The list is read from first once per invoke, so the item count and
                // PostItemContent are built from the same list.
                List list2 = (List) ((l0_2) this.first).getValue();
                lazyListScope2.items(list2.size(), null, new PostIndexLambda(list2), new ComposableLambdaImpl(-632812321, true, new PostItemContent(list2, (FeedbackScreen) this.second)));
                return Unit.INSTANCE;
        }
    }
}
