/*
 * Composable body that calls GyanLandscapeViewerKt.ThumbnailStrip with the UserScreen, Post, list,
 * int and callback captured at construction. invoke casts its first argument to Composer and
 * ignores the second.
 */
package app.gyan.viewer;

import app.bottomsheet.UserScreen;

import com.dalriza.sanatan.data.Post;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

import androidx.compose.runtime.Composer;

public final class PlayerContentLambda implements Function2 {
    public final Function1 $content;
    public final Post $uploaderId;
    public final List $videos;
    public final UserScreen $logo;
    public final int $video;

    public PlayerContentLambda(UserScreen bottomSheetHost, Post post, List list, int i, Function1 function1, int i7) {
        this.$logo = bottomSheetHost;
        this.$uploaderId = post;
        this.$videos = list;
        this.$video = i;
        this.$content = function1;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The flags come from the constant 1, not from stored state, so every call passes the same
        // flags.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        int i = this.$video;
        Function1 function1 = this.$content;
        // The field names do not match the arguments they feed: $logo supplies the UserScreen,
        // $uploaderId the Post, and $video the int.
        GyanLandscapeViewerKt.ThumbnailStrip(this.$logo, this.$uploaderId, this.$videos, i, function1, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
