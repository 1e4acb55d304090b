/*
 * Holds two unrelated bodies behind one Function1, chosen by $r8$classId. With 0 it updates an
 * array of posts on a database connection; with any other value it fills a lazy list with FAQ
 * items. owner and posts are typed Object and are cast to whatever the chosen branch needs, so the
 * constructor arguments must match the id.
 */
package app.postquery;

import app.profile.FaqIndexLambda;
import app.profile.FaqItemContent;
import app.profile.FeedbackScreen;

import com.dalriza.sanatan.data.Post;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.sqlite.SQLiteConnection;

public final class PostListContent implements Function1 {
  public final /* synthetic */ int $r8$classId;

  public final Object owner;

  public final Object posts;

  public /* synthetic */ PostListContent(int id, Object owner, Object posts) {
    this.$r8$classId = id;
    this.owner = owner;
    this.posts = posts;
  }

  @Override
  public Object invoke(Object p1) {
    switch ($r8$classId) {
        case 0:
            SQLiteConnection _connection = (SQLiteConnection) p1;
            Post[] inputPosts = (Post[]) posts;
            PostDao_Impl dao = (PostDao_Impl) owner;
            // Hands all posts to the DAO's update adapter in one call; this branch returns null
            // because it has no result.
            dao.postUpdateAdapter.handleMultiple(_connection, inputPosts);
            return null;
        default:
            LazyListScope $this$LazyColumn = (LazyListScope) p1;
            Intrinsics.checkNotNullParameter($this$LazyColumn, "$this$LazyColumn");
            FeedbackScreen feedbackScreen = (FeedbackScreen) owner;
            List fList = feedbackScreen.extra.getDefaults();
            // A null defaults list is treated as empty, so the lazy list gets zero items instead
            // of throwing.
            if (fList == null) {
                fList = EmptyList.INSTANCE;
            }
            int size = fList.size();
            FaqIndexLambda keyLambda = new FaqIndexLambda(fList);
            FaqItemContent bodyLambda = new FaqItemContent(fList, feedbackScreen, (Function1) posts);
            // The item count comes from the list size; no key function is given, and
            // FaqIndexLambda goes in the content-type slot.
            $this$LazyColumn.items(size, null, keyLambda, new ComposableLambdaImpl(-632812321, true, bodyLambda));
            return Unit.INSTANCE;
    }
}
}
