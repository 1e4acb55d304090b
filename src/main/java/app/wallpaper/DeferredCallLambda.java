/*
 * Re-invocation callback that calls WallpaperScreenKt.SetWallpaperButton again with the screen,
 * strings, flag and post it captured, so a later composition reruns the button with the same
 * inputs.
 */
package app.wallpaper;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.dalriza.sanatan.data.Post;

import kotlin.Unit;

public final class DeferredCallLambda implements Function2 {
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ boolean $false;
    public final /* synthetic */ String $has_permission;
    public final /* synthetic */ Post $post;
    public final /* synthetic */ String $site;
    public final /* synthetic */ WallpaperPageScreen $this_SetWallpaperButton;
    public final /* synthetic */ String $wall_paper;

    /**
     * Arguments map to fields in declaration order: str becomes $has_permission, str2 $wall_paper,
     * z $false and str3 $site.
     */
    public DeferredCallLambda(WallpaperPageScreen verticalDivider, String str, String str2, boolean z, Post post, String str3, int i) {
        this.$this_SetWallpaperButton = verticalDivider;
        this.$has_permission = str;
        this.$wall_paper = str2;
        this.$false = z;
        this.$post = post;
        this.$site = str3;
        this.$$changed = i;
    }

    @Override // A9.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // ORs the low bit into the captured mask before updateChangedFlags, so a stored 6 becomes
        // 7; the Integer passed as p2 is ignored in favor of this stored value.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        WallpaperScreenKt.SetWallpaperButton(this.$this_SetWallpaperButton, this.$has_permission, this.$wall_paper, this.$false, this.$post, this.$site, composer, changed);
        return Unit.INSTANCE;
    }
}
