/*
 * No-argument action whose two captured objects change role with the variant: running an action
 * and then closing a bottom sheet, delivering a chosen Language to a callback, logging an album
 * click and playing a post, sharing a post, or scrolling a pager. Every branch returns Unit.
 */
package app.bottomsheet;

import app.mantra.player.AlbumClickLogger;
import app.mantra.player.MantraPageScreen;
import app.mantra.player.MantraPlayAction;
import app.music.VideoListComponent;
import app.repo.PostActionRepo;
import com.dalriza.sanatan.data.Language;
import com.dalriza.sanatan.data.Post;
import core.Unit;
import coroutines.BuildersKt;
import coroutines.CoroutineScope;
import coroutines.CoroutineScopeFactory;
import coroutines.MainDispatcher;
import functions.Function1;
import functions.VoidAction;
import pager.PagerStateHolder;
import scopes.CoroutineScopeImpl;
import screen.status.PagerScrollJob;

public final class PostActionLambda implements VoidAction {
    public final int variant;
    public final Object first;
    public final Object second;

    public PostActionLambda(int i, Object obj, Object obj2) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                ((VoidAction) obj2).invoke();
                BottomSheetComponentType bottomSheetComponentType = BottomSheetComponentType.NONE;
                ((UserScreen) obj).setDisplayMode(bottomSheetComponentType);
                return unit;
            case 1:
                ((Function1) obj2).invoke((Language) obj);
                return unit;
            case 2:
                CoroutineScopeImpl scope = CoroutineScopeFactory.create(MainDispatcher.instance);
                Post post = (Post) obj;
                // The click logger is handed to the builder on a new MainDispatcher scope, and
                // then the page runs a MantraPlayAction built from the same page and post.
                BuildersKt.c(scope, null, new AlbumClickLogger(post, null), 3);
                MantraPageScreen mantraPageScreen = (MantraPageScreen) obj2;
                mantraPageScreen.runAction(new MantraPlayAction(mantraPageScreen, post));
                return unit;
            case 3:
                PostActionRepo.instance.sharePost(((VideoListComponent) obj2).state.context, (Post) obj);
                return unit;
            default:
                PagerStateHolder pagerStateHolder = (PagerStateHolder) obj;
                // Unlike the other coroutine branches, this one uses the captured scope instead of
                // creating a new one.
                BuildersKt.c((CoroutineScope) obj2, null, new PagerScrollJob(pagerStateHolder, null), 3);
                return unit;
        }
    }
}
