/*
 * Click callback that navigates the captured WallpaperMainScreen to a route made of "wallpaper/",
 * the captured subtype and the clicked post id.
 */
package app.wallpaper;

import kotlin.jvm.functions.Function1;

import app.bottomsheet.UserScreen;

import kotlin.jvm.internal.Intrinsics;

import com.dalriza.sanatan.data.Post;

import kotlin.Unit;

public final class PostLinkLambda implements Function1 {
    public final /* synthetic */ WallpaperMainScreen $downloadManager;
    public final /* synthetic */ String $subtype;

    public PostLinkLambda(WallpaperMainScreen wallpaperMainScreen, String str) {
        this.$downloadManager = wallpaperMainScreen;
        this.$subtype = str;
    }

    @Override // A9.Function1
    public final Object invoke(Object p1) {
        Post post = (Post) p1;
        Intrinsics.checkNotNullParameter(post, "post");
        // With subtype "hd" and id "42" the route is "wallpaper/hd/42"; a null subtype puts the
        // literal text "null" in that segment.
        String str = "wallpaper/" + this.$subtype + "/" + post.get_id();
        UserScreen.navigateToScreen(this.$downloadManager, str);
        return Unit.INSTANCE;
    }
}
