/*
 * Replays one composable call for a single captured target, chosen by kind, when invoked with a
 * Composer. Kinds 0 to 5 draw a book card, bhakt content, a mantra list, a retry button, a
 * linkified message and a recording indicator; kind 6 draws a single-image listener, and any other
 * kind a user badge.
 */
package app.book;

import A9.Function2;
import J7.RecomposeScopeImplKt;
import N0.Composer;
import app.camera.ui.CameraPreviewKt;
import app.camera.ui.CameraState;
import app.minelia.MineLiaKt;
import app.minelia.UserBadges;
import app.mantra.player.MantraPageScreen;
import app.mantra.player.MantraScreenKt;
import app.music.MessageWindow;
import app.music.MusicScreen;
import app.music.MusicScreenKt;
import app.music.SupportChatViewKt;
import app.wallpaper.ParamBhaktScreen;
import app.wallpaper.ParamBhaktScreenKt;
import com.dalriza.sanatan.data.User;
import m9.Unit;

public final class ParamActionTask implements Function2 {

    public final int kind;
    public final Object target;

    /**
     * The flags argument is not stored, so kind alone decides which composable runs.
     */
    public ParamActionTask(int flags, int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind to 6, so the target must be a Function2 for the single-image listener.
     */
    public ParamActionTask(Function2 target, int flags) {
        this.kind = 6;
        this.target = target;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Object unit = Unit.INSTANCE;
        Object target = this.target;
        int kind = this.kind;
        // Only the composer argument is used. The changed flags come from constants: 1 for every
        // kind except 6, which uses 49.
        Composer composer = (Composer) composerArg;
        switch (kind) {
            case 0:
                BookListScreenKt.BookCard((BookScreen2) target, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 1:
                ParamBhaktScreenKt.showParamBhaktContent((ParamBhaktScreen) target, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 2:
                MantraScreenKt.MantraPostList((MantraPageScreen) target, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 3:
                MusicScreenKt.RetryButton((MusicScreen) target, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 4:
                SupportChatViewKt.LinkifiedMessage((MessageWindow) target, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 5:
                CameraPreviewKt.RecordingIndicator((CameraState) target, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 6:
                MineLiaKt.SingleImageListenerComponent((Function2) target, composer, RecomposeScopeImplKt.updateChangedFlags(49));
                return unit;
            default:
                UserBadges.showUserBadge((User) target, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
        }
    }
}
