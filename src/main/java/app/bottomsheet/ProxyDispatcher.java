/*
 * Routes one composable call, chosen by leftValue, to one of six screen functions, passing element
 * and element2 as that function's first two arguments. Each branch computes a changed value with
 * ComposerUtils.updateChangedFlags(1) and returns m9.v_2.a after the call. The types of element
 * and element2 must match the chosen branch. A mismatch throws ClassCastException when k runs, not
 * at construction.
 */
package app.bottomsheet;

import app.compose.ComposerUtils;
import app.feed.HomeContext;
import app.music.MusicScreen;
import app.music.MusicScreen2;
import app.music.MusicScreenKt;
import app.music.MusicComponents;
import app.feed.action.FeedScreenKt;
import app.wallpaper.WallpaperSectionsKt;
import app.wallpaper.GodProfileKt;
import app.wallpaper.GodProfileScreen;
import com.dalriza.sanatan.data.Post;

import java.util.LinkedHashMap;
import java.util.List;

public final class ProxyDispatcher implements A9.p_2 {
    /**
     * Cast according to the branch, to N0.u0_2, GodProfileScreen, List, HomeContext, MusicScreen
     * or MusicScreen2.
     */
    public final Object element;
    /**
     * Cast according to the branch, to LinkedHashMap, String, A9.l_2 or Post.
     */
    public final Object element2;
    public final int leftValue;

    public ProxyDispatcher(int unused, int leftValue, Object element, Object element2) {
        this.leftValue = leftValue;
        this.element = element;
        this.element2 = element2;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        // The first argument must be an N0.i_2, which every branch passes on as its composer.
        N0.i_2 composer = (N0.i_2) obj;
        ((Number) obj2).intValue();
        // Values 0 to 4 each select their own call, and any other value, such as 7 or -1, falls
        // through to renderMusicPost.
        switch (this.leftValue) {
            case 0:
                int changed = ComposerUtils.updateChangedFlags(1);
                ComposerUtils.ShowBottomSheet((N0.u0_2) this.element, (LinkedHashMap) this.element2, composer, changed);
                return m9.v_2.a;
            case 1:
                int changed2 = ComposerUtils.updateChangedFlags(1);
                GodProfileKt.showBooksSection((GodProfileScreen) this.element, (String) this.element2, composer, changed2);
                return m9.v_2.a;
            case 2:
                int changed3 = ComposerUtils.updateChangedFlags(1);
                WallpaperSectionsKt.showPostGrid((List) this.element, (A9.l_2) this.element2, composer, changed3);
                return m9.v_2.a;
            case 3:
                int changed4 = ComposerUtils.updateChangedFlags(1);
                FeedScreenKt.TitledPostList((HomeContext) this.element, (String) this.element2, composer, changed4);
                return m9.v_2.a;
            case 4:
                int changed5 = ComposerUtils.updateChangedFlags(1);
                MusicScreenKt.PostCard((MusicScreen) this.element, (Post) this.element2, composer, changed5);
                return m9.v_2.a;
            default:
                int changed6 = ComposerUtils.updateChangedFlags(1);
                MusicComponents.renderMusicPost((MusicScreen2) this.element, (Post) this.element2, composer, changed6);
                return m9.v_2.a;
        }
    }
}
