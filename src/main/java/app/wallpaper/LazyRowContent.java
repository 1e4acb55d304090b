/*
 * Lazy-row body that reads the current wallpaper list from state. It passes scope.a the list's
 * size, a key lambda and a PostGridItem item renderer, both built over that same list, and the
 * renderer also gets the WallpaperMainScreen.
 */
package app.wallpaper;

import A9.Function1;

import B9.Intrinsics;

import C0.LazyListScope;

import N0.MutableState;

import V0.ComposableLambdaImpl;

import m9.Unit;

import java.util.List;

public final class LazyRowContent implements Function1 {
    public final /* synthetic */ WallpaperMainScreen $downloadManager;
    public final /* synthetic */ MutableState $wallpapers$delegate;

    public LazyRowContent(MutableState mutableState, WallpaperMainScreen wallpaperMainScreen) {
        this.$wallpapers$delegate = mutableState;
        this.$downloadManager = wallpaperMainScreen;
    }

    @Override // A9.Function1
    public final Object invoke(Object p1) {
        LazyListScope scope = (LazyListScope) p1;
        Intrinsics.f("$this$LazyRow", scope);
        // The list is read once per invoke, so size, keys and items all come from one snapshot; 3
        // wallpapers give size 3, and an empty list gives 0.
        List list = (List) this.$wallpapers$delegate.getValue();
        int size = list.size();
        WallpaperSectionsKt.SectionKeyLambda sectionKeyLambda = new WallpaperSectionsKt.SectionKeyLambda(list);
        scope.a(size, null, sectionKeyLambda, new ComposableLambdaImpl(-632812321, true, new WallpaperSectionsKt.PostGridItem(list, this.$downloadManager)));
        return Unit.a;
    }
}
