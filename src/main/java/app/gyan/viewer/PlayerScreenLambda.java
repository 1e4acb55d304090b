package app.gyan.viewer;

import com.dalriza.sanatan.data.Post;

import compose.ComposerUtils;

import core.Unit;

import functions.Function1;
import functions.Function2;
import functions.VoidAction;

import runtime.Composer;

/**
 * Re-invokes VideoPlayer with the captured arguments; the second invoke argument is ignored.
 */
public final class PlayerScreenLambda implements Function2 {
    public final int $$dirty;
    public final int $$changed1;
    public final VoidAction $onBack;
    public final boolean $showControls;
    public final Post $videos;
    public final Function1 $videosFlowDialog$delegate;

    public PlayerScreenLambda(Post post, boolean z, Function1 function1, VoidAction voidAction, int i, int i7) {
        this.$videos = post;
        this.$showControls = z;
        this.$videosFlowDialog$delegate = function1;
        this.$onBack = voidAction;
        this.$$dirty = i;
        this.$$changed1 = i7;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Sets the low bit on the captured dirty flags before updating, so 6 becomes 7. $$changed1
        // is passed through unchanged.
        int changedFlags = ComposerUtils.updateChangedFlags(this.$$dirty | 1);
        VoidAction voidAction = this.$onBack;
        int i = this.$$changed1;
        GyanLandscapeViewerKt.VideoPlayer(this.$videos, this.$showControls, this.$videosFlowDialog$delegate, voidAction, composer, changedFlags, i);
        return Unit.INSTANCE;
    }
}
