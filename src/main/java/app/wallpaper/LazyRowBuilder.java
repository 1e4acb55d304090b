/*
 * Turns one Function1 into one of four bodies, chosen by kind. Kind 0 fills a lazy row with keyed
 * mandir items from a plain list. Kind 1 fills a vertical grid with GIF items from a list held in
 * a MutableState. Kind 2 fills a column with keyed ringtone items from a state's list. Every other
 * kind maps its input through a function and pushes the result into a MediatorLiveData.
 */
package app.wallpaper;

import intrinsics.Intrinsics;

import functions.Function1;

import lazylist.ListScope;

import lazygrid.GridScope;
import lazygrid.GridSpans;

import composable.ComposableLambda;

import runtime.MutableState;

import grid.GridKeyLambda;

import app.chat.media.GifSliderKt;

import app.mantra.player.PostListGetter;
import app.mantra.player.PostItemRenderer;
import app.mantra.player.RingtoneState;

import androidx.lifecycle.MediatorLiveData;

import core.Unit;

import java.util.List;

public final class LazyRowBuilder implements Function1 {
    /**
     * Chooses the branch; values other than 0, 1 and 2 all take the mapping branch.
     */
    public final int kind;

    public final Object first;
    public final Object second;

    public LazyRowBuilder(int kind, Object first, Object second) {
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

                final List list = (List) first;

                int size = list.size();

                // The index key and the item renderer share this list, so keys and rendered items
                // line up by index.
                GodProfileKt.ListIndexKeyAlt indexKeyAlt = new GodProfileKt.ListIndexKeyAlt(list);
                GodProfileKt.MandirListItem mandirListItem
                        = new GodProfileKt.MandirListItem(list, (GodProfileScreen) second);

                lazyList.items(size, null,
                        indexKeyAlt, new ComposableLambda(-632812321, true, mandirListItem));

                return Unit.INSTANCE;
            }
            case 1: {
                GridScope grid = (GridScope) obj;
                Intrinsics.checkNotNullParameter("$this$LazyVerticalGrid", grid);

                // The grid count comes from the state's current list, while GifItemRenderer
                // receives the state itself plus the Function1 callback from second.
                final MutableState mutableState = (MutableState) first;

                int size = ((List) mutableState.getValue()).size();

                GridKeyLambda gridKey = new GridKeyLambda();
                GifSliderKt.GifItemRenderer gifItem_listGrid = new GifSliderKt.GifItemRenderer((Function1) second, mutableState);

                // Grid items use GridKeyLambda for keys and the default span for every cell.
                grid.items(size, gridKey, GridSpans.DEFAULT,
                        new ComposableLambda(17118030, true, gifItem_listGrid));

                return Unit.INSTANCE;
            }
            case 2: {
                ListScope lazyList = (ListScope) obj;
                Intrinsics.checkNotNullParameter("$this$LazyColumn", lazyList);

                final MutableState mutableState = (MutableState) first;
                // Reads the list once, so count, keys and rendered ringtone items all use the same
                // snapshot.
                final List list = (List) mutableState.getValue();

                int size = list.size();

                PostListGetter ringtone_item_listGetter = new PostListGetter(list);
                PostItemRenderer ringtone_item_listItem = new PostItemRenderer(list,
                        (RingtoneState) second);

                lazyList.items(size, null,
                        ringtone_item_listGetter,
                        new ComposableLambda(-632812321, true, ringtone_item_listItem));

                return Unit.INSTANCE;
            }
            default: {
                // Here second maps the incoming value and first receives the result; since this
                // calls LiveData.setValue, it has to run on the main thread.
                Object returning_value = ((Function1) second).invoke(obj);
                ((MediatorLiveData) first).setValue(returning_value);

                return Unit.INSTANCE;
            }
        }
    }
}
