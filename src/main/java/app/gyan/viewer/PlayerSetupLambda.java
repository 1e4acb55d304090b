/*
 * Composable body that calls GyanLandscapeViewerKt.VideoListItem with a UserScreen, two Post
 * values, two booleans and an action fixed at construction. invoke casts its first argument to
 * Composer and ignores the second.
 */
package app.gyan.viewer;

import app.bottomsheet.UserScreen;

import com.dalriza.sanatan.data.Post;

import compose.ComposerUtils;

import core.Unit;

import functions.Function2;
import functions.VoidAction;

import runtime.Composer;

public final class PlayerSetupLambda implements Function2 {
    public final UserScreen $activityResultRegistry;
    public final Post $item;
    public final Post $videos;
    public final boolean $isVisible;
    public final boolean $isActive;
    public final VoidAction $onShowSheet;

    public PlayerSetupLambda(UserScreen bottomSheetHost, Post post, Post post2, boolean z, boolean z2, VoidAction voidAction, int i) {
        this.$activityResultRegistry = bottomSheetHost;
        this.$item = post;
        this.$videos = post2;
        this.$isVisible = z;
        this.$isActive = z2;
        this.$onShowSheet = voidAction;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The flags come from the constant 1, so every call passes identical flags.
        int changedFlags = ComposerUtils.updateChangedFlags(1);
        Post post = this.$item;
        Post post2 = this.$videos;
        boolean z = this.$isVisible;
        boolean z2 = this.$isActive;
        VoidAction voidAction = this.$onShowSheet;
        // The argument order follows the constructor: $item before $videos, $isVisible before
        // $isActive, so swapping constructor arguments swaps their roles here.
        GyanLandscapeViewerKt.VideoListItem(this.$activityResultRegistry, post, post2, z, z2, voidAction, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
