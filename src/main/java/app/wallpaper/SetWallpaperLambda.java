/*
 * Composable callback with two shapes, each tied to one constructor. Id 0 renders
 * ParamBhaktScreen.Launcher content for a user context, string and flag. Id 1 renders a
 * VideoMusicPlayerKt post card for a screen, post, flag and Function0. The boolean always lives in
 * f$2 and the third object in f$3.
 */
package app.wallpaper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.bottomsheet.UserContext;
import app.bottomsheet.UserScreen;
import app.music.VideoMusicPlayerKt;

import com.dalriza.sanatan.data.Post;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class SetWallpaperLambda implements Function2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ Object f$1;
    public final /* synthetic */ boolean f$2;
    public final /* synthetic */ Object f$3;

    @Override // A9.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.$r8$classId) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // This branch starts the mask from 3457 and passes f$3 before f$2, matching
                // content's parameter order of context, string, flag.
                int changed = RecomposeScopeImplKt.updateChangedFlags(3457);
                ((ParamBhaktScreen.Launcher) this.f$0).content((UserContext) this.f$1, (String) this.f$3, this.f$2, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                VideoMusicPlayerKt.PostCard((UserScreen) this.f$0, (Post) this.f$1, this.f$2, (Function0) this.f$3, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixes id 0 and stores listState in f$3 and the flag in f$2, which is where branch 0 of
     * invoke reads them back.
     */
    public SetWallpaperLambda(ParamBhaktScreen.Launcher content, UserContext userContext, String listState, boolean z, int i) {
        this.$r8$classId = 0;
        this.f$0 = content;
        this.f$1 = userContext;
        this.f$3 = listState;
        this.f$2 = z;
    }

    public SetWallpaperLambda(UserScreen userScreen, Post post, boolean z, Function0 function0, int i) {
        this.$r8$classId = 1;
        this.f$0 = userScreen;
        this.f$1 = post;
        this.f$2 = z;
        this.f$3 = function0;
    }
}
