/*
 * Captures arguments for one of two composables and replays them when invoked with a Composer and
 * an Integer. The HomeContext constructor sets kind 0, which calls AppPageComposables.showAppGrid.
 * The UserScreen constructor sets kind 1, which calls VideoMusicPlayerKt.PostList. The field names
 * fit only kind 1: under kind 0, pagerState holds the HomeContext, items a LinkedHashMap and
 * onItemClick an AppPageExtra.
 */
package app.content;

import app.home.HomeContext;
import app.music.VideoMusicPlayerKt;
import app.bottomsheet.UserScreen;

import com.dalriza.sanatan.data.AppPageExtra;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ContentAction implements kotlin.jvm.functions.Function2 {
    public final Object items;
    public final Object onItemClick;
    public final UserScreen pagerState;
    public final int kind;
    public final int position;

    /**
     * This constructor selects kind 1 and stores i as the position later passed to PostList.
     */
    public ContentAction(UserScreen userScreen, List list, int i, Function1 function1, int i2) {
        this.kind = 1;
        this.pagerState = userScreen;
        this.items = list;
        this.position = i;
        this.onItemClick = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // A first argument that is not a Composer fails this cast. getClass on the Integer
                // below throws only if it is null, and its value is never read.
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // Kind 0 always passes updateChangedFlags(3073), whatever Integer it receives.
                AppPageComposables.showAppGrid((HomeContext) this.pagerState, (LinkedHashMap) this.items, (AppPageExtra) this.onItemClick, this.position, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3073));
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // Flags are always androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1). The last constructor int is not kept.
                VideoMusicPlayerKt.PostList(this.pagerState, (List) this.items, this.position, (Function1) this.onItemClick, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }

    public ContentAction(HomeContext homeContext, LinkedHashMap linkedHashMap, AppPageExtra appPageExtra, int i, int i2) {
        this.kind = 0;
        this.pagerState = homeContext;
        this.items = linkedHashMap;
        this.onItemClick = appPageExtra;
        this.position = i;
    }
}
