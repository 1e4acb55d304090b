/*
 * Turns one Function1 into one of five bodies, chosen by kind. Kinds 0 to 3 fill a lazy row or
 * column from a list: kind 0 takes a plain list, and kinds 2 and 3 read the list out of a
 * MutableState at call time. Kinds 1 to 3 also pass a key function built from the same list. The
 * default body is a disposable effect. It registers a MandirLifecycleObserver on a LifecycleOwner
 * and returns a LifecycleObserverDisposable that holds everything needed to undo the registration.
 */
package app.wallpaper;

import intrinsics.Intrinsics;
import intrinsics.ValueRef;

import functions.Function1;

import lazylist.ListScope;
import lazylist.ListScopes;

import lambdas.ListLambda;

import composable.ComposableLambda;

import runtime.DisposableScope;
import runtime.MutableState;

import app.feed.action.FeedItemContent;
import app.feed.action.GroupItemContentAlt;
import app.feed.action.GroupScreen;
import app.feed.action.ListItemGetterAlt;

import app.home.HomeContext;

import app.mandir.LifecycleObserverDisposable;
import app.mandir.MandirLifecycleObserver;
import app.mandir.MandirScreen;

import androidx.lifecycle.LifecycleOwner;

import core.Unit;

import java.util.List;

public final class LazyListBuilder implements Function1 {
    /**
     * Selects the branch; 0 to 3 build lazy lists and every other value runs the lifecycle effect.
     */
    public final int kind;

    public final Object first;
    public final Object second;

    public LazyListBuilder(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                ListScope lazyList = (ListScope) obj;
                Intrinsics.checkNotNullParameter("$this$LazyRow", lazyList);

                final List list = (List) this.first;
                int size = list.size();

                GodProfileKt.PostListItem postItem
                        = new GodProfileKt.PostListItem(list, (GodProfileScreen) this.second);

                // Uses ListScopes.items without a key, so these items are identified by position
                // only.
                ListScopes.items(lazyList, size, null,
                        new ComposableLambda(-521348213, true, postItem),
                        6);

                return Unit.INSTANCE;
            }
            case 1: {
                ListScope lazyList = (ListScope) obj;
                Intrinsics.checkNotNullParameter("$this$LazyRow", lazyList);

                final List list = (List) first;

                int size = list.size();

                // The key lambda and the content lambda both capture the same list, so the key for
                // index i always matches the item drawn at index i.
                PostRowKt.PostKeyLambda key = new PostRowKt.PostKeyLambda(list);
                // Here second is a Function1 callback handed to each ScoredPostCard.
                PostRowKt.ScoredPostCard contentLambda = new PostRowKt.ScoredPostCard(list, (Function1) second);

                lazyList.items(size, null, key, new ComposableLambda(-632812321, true, contentLambda));

                return Unit.INSTANCE;
            }
            case 2: {
                ListScope lazyList = (ListScope) obj;
                Intrinsics.checkNotNullParameter("$this$LazyRow", lazyList);

                // The list is read from the state once per builder call, and size, keys and
                // content all use that one snapshot.
                final List list = (List) ((MutableState) first).getValue();

                int size = list.size();

                // Keys come from ListLambda with selector 3 over the same snapshot list.
                ListLambda key = new ListLambda(3, list);
                FeedItemContent content = new FeedItemContent(list, (HomeContext) second);

                lazyList.items(size,
                        null,
                        key,
                        new ComposableLambda(-632812321, true, content));

                return Unit.INSTANCE;
            }
            case 3: {
                ListScope lazyList = (ListScope) obj;

                Intrinsics.checkNotNullParameter("$this$LazyColumn", lazyList);

                final List list = (List) ((MutableState) this.first).getValue();

                int size = list.size();

                // Key getter and item content share the list snapshot, as in the other keyed
                // branches.
                ListItemGetterAlt networkStatusResult_item_listGetter = new ListItemGetterAlt(list);
                GroupItemContentAlt networkStatusResult_item_listItem = new GroupItemContentAlt(list, (GroupScreen) second);

                lazyList.items(size, null, networkStatusResult_item_listGetter,
                        new ComposableLambda(-632812321, true, networkStatusResult_item_listItem)
                );

                return Unit.INSTANCE;
            }
            default: {
                Intrinsics.checkNotNullParameter("$this$DisposableEffect", (DisposableScope) obj);

                // The ValueRef is shared by the observer and the returned disposable, so whatever
                // the observer stores in it is visible when the effect is disposed.
                ValueRef ref = new ValueRef();
                MandirScreen mandirScreen;
                MandirLifecycleObserver observer = new MandirLifecycleObserver(ref, mandirScreen = (MandirScreen) second);

                LifecycleOwner owner = (LifecycleOwner) first;
                // The observer is attached as soon as the effect runs; the disposable returned
                // below keeps the owner and observer so it can refer back to this registration.
                owner.getLifecycle().addObserver(observer);

                return new LifecycleObserverDisposable(owner, observer, ref, mandirScreen);
            }
        }
    }
}
