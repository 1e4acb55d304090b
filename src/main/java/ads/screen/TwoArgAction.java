/*
 * Composable restart lambda of the (Composer, changed) shape that calls one of two composables
 * again with the arguments captured at construction. Variant 0 calls AdUtilsKt.AdPreviewContent
 * and variant 1 calls ZoomableComposables.ZoomableBox. The callback and state fields hold
 * different types per variant, so each branch casts them back.
 */
package ads.screen;

import functions.Function0;
import functions.Function2;

import composeutil.ComposerUtils;

import runtime.Composer;

import runtimeinternal.ComposableLambda;

import app.dfile.viewer.ZoomableComposables;

import navigation.NavHostController;

import kotlincore.Unit;

import com.dalriza.sanatan.data.SanatanAds;

public final class TwoArgAction implements Function2 {
    public final int variant;
    public final Object callback;
    public final Object state;
    public final boolean flag;
    public final int count;

    public TwoArgAction(SanatanAds ad, NavHostController navHostController, boolean flag, int count) {
        this.variant = 0;
        this.callback = ad;
        this.state = navHostController;
        this.flag = flag;
        this.count = count;
    }

    public TwoArgAction(boolean flag, Function0 onClick, ComposableLambda content, int count) {
        this.variant = 1;
        this.flag = flag;
        this.callback = onClick;
        this.state = content;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int updatedFlags;
        switch (this.variant) {
            case 0:
                ((Integer) changed).getClass();
                // count | 1 sets bit 0, so a stored count of 6 is passed through
                // updateChangedFlags as 7.
                int flags = ComposerUtils.updateChangedFlags(this.count | 1);
                NavHostController navHostController = (NavHostController) this.state;
                AdUtilsKt.AdPreviewContent((SanatanAds) this.callback, navHostController, this.flag, (Composer) composer, flags);
                return Unit.INSTANCE;
            default:
                ((Integer) changed).getClass();
                updatedFlags = ComposerUtils.updateChangedFlags(this.count | 1);
                ComposableLambda composableLambda = (ComposableLambda) this.state;
                ZoomableComposables.ZoomableBox(this.flag, (Function0) this.callback, composableLambda, (Composer) composer, updatedFlags);
                return Unit.INSTANCE;
        }
    }
}
