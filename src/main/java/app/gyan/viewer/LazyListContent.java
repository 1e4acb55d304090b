/*
 * Supplies the body of a lazy list. When invoked with a LazyListScope, it asks LazyDsl.items for
 * as many items as the captured list has elements. It passes a single IndexedItemContent, wrapped
 * in a ComposableLambda, as the content for those items. That content is built from the same list,
 * UserScreen, Post, int and callback the constructor received.
 */
package app.gyan.viewer;

import app.bottomsheet.UserScreen;

import com.dalriza.sanatan.data.Post;

import core.Unit;

import functions.Function1;

import java.util.List;

import lambdas.ComposableLambda;

import lazy.LazyDsl;
import lazy.LazyListScope;

public final class LazyListContent implements Function1 {
    public final Function1 $Placeholder;
    public final List $items;
    public final UserScreen $mediaItem;
    public final Post $videos;
    public final int $$state;

    public LazyListContent(List list, UserScreen bottomSheetHost, Post post, int i, Function1 function1) {
        this.$items = list;
        this.$mediaItem = bottomSheetHost;
        this.$videos = post;
        this.$$state = i;
        this.$Placeholder = function1;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        LazyListScope lazyListScope = (LazyListScope) obj;
        List list = this.$items;
        // The count is read at each invoke, so an empty list registers zero items, and a list
        // changed in place between calls gives the new size.
        int size = list.size();
        int i = this.$$state;
        Function1 function1 = this.$Placeholder;
        UserScreen bottomSheetHost = this.$mediaItem;
        Post post = this.$videos;
        // $mediaItem carries the UserScreen and $videos the Post, so the field names do not
        // describe what they hold.
        GyanLandscapeViewerKt.IndexedItemContent itemContent = new GyanLandscapeViewerKt.IndexedItemContent(list, bottomSheetHost, post, i, function1);
        LazyDsl.items(lazyListScope, size, null, new ComposableLambda(478916435, true, itemContent), 6);
        return Unit.INSTANCE;
    }
}
