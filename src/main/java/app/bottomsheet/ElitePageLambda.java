/*
 * Restart callback that re-renders one of six composables for a target chosen by variant: a Mandir
 * overlay, a god profile post card, an elite follower card, the mantra times text, the music
 * player's main view, or an image from a Uri. Each branch builds its changed flags from 1 alone,
 * so no caller-supplied flags reach the restarted call.
 */
package app.bottomsheet;

import android.net.Uri;
import app.dfile.viewer.ImageViewerKt;
import app.mandir.MandirScreen;
import app.mantra.player.MantraPlayer;
import app.mantra.player.MantraPlayerKt;
import app.music.MusicPlayerKt;
import app.music.MusicPlayerSection;
import app.wallpaper.GodProfileScreen;
import app.wallpaper.GodTopProfileKt;
import app.wallpaper.ParamBhaktScreenKt;
import com.dalriza.sanatan.data.EliteFollower;
import compose.Composer;
import core.Unit;
import functions.Function2;
import recompose.ComposerUtils;

public final class ElitePageLambda implements Function2 {
    public final int variant;
    public final Object target;

    /**
     * The first int argument is not stored; only the variant and the target are kept, so every
     * call starts from the same flags.
     */
    public ElitePageLambda(int i, int i2, Object obj) {
        this.variant = i2;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (this.variant) {
            case 0:
                int changedFlags = ComposerUtils.updateChangedFlags(1);
                OverlayComposables.renderOverlay((MandirScreen) this.target, composer, changedFlags);
                return Unit.INSTANCE;
            case 1:
                int changedFlags2 = ComposerUtils.updateChangedFlags(1);
                GodTopProfileKt.PostCard((GodProfileScreen) this.target, composer, changedFlags2);
                return Unit.INSTANCE;
            case 2:
                int changedFlags3 = ComposerUtils.updateChangedFlags(1);
                ParamBhaktScreenKt.showFollowerCard((EliteFollower) this.target, composer, changedFlags3);
                return Unit.INSTANCE;
            case 3:
                int changedFlags4 = ComposerUtils.updateChangedFlags(1);
                MantraPlayerKt.showTimesText((MantraPlayer) this.target, composer, changedFlags4);
                return Unit.INSTANCE;
            case 4:
                int changedFlags5 = ComposerUtils.updateChangedFlags(1);
                MusicPlayerKt.Main((MusicPlayerSection) this.target, composer, changedFlags5);
                return Unit.INSTANCE;
            default:
                int changedFlags6 = ComposerUtils.updateChangedFlags(1);
                ImageViewerKt.ImageFromUri((Uri) this.target, composer, changedFlags6);
                return Unit.INSTANCE;
        }
    }
}
