/*
 * Composable body that calls GyanLandscapeViewerKt.VideoPlayer with the Post, boolean, callback
 * and back action captured at construction. Change flags are derived from the stored $$dirty, and
 * $$changed1 is forwarded unchanged as the last argument. invoke casts its first argument to
 * Composer and ignores the second.
 */
package app.gyan.viewer;

import com.dalriza.sanatan.data.Post;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;

public final class PlayerScreenLambda implements Function2 {
    public final int $$dirty;
    public final int $$changed1;
    public final Function0 $onBack;
    public final boolean $showControls;
    public final Post $videos;
    public final Function1 $videosFlowDialog$delegate;

    public PlayerScreenLambda(Post post, boolean z, Function1 function1, Function0 voidAction, int i, int i7) {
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
        // ORing with 1 sets the lowest bit before conversion; for example, a stored 4 becomes 5
        // and a stored 5 stays 5.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$dirty | 1);
        Function0 voidAction = this.$onBack;
        int i = this.$$changed1;
        GyanLandscapeViewerKt.VideoPlayer(this.$videos, this.$showControls, this.$videosFlowDialog$delegate, voidAction, composer, changedFlags, i);
        return Unit.INSTANCE;
    }
}
