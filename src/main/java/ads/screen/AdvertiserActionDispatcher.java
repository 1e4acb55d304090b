/*
 * Compose lambda that holds three untyped objects and a selector, and invoke casts them for the
 * branch it takes. Selector 0 renders CreateAdvertiser from an AdsScreenModel, an Advertiser and a
 * Function1. Any other selector calls showViewer on a LandscapeViewerScreen companion with a
 * UserContext and a String.
 */
package ads.screen;

import app.bottomsheet.UserContext;
import app.gyan.viewer.LandscapeViewerScreen;

import com.dalriza.sanatan.data.Advertiser;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class AdvertiserActionDispatcher implements Function2 {
    public final Object target, callback;
    public final int selector;

    /**
     * tag becomes the selector and arg is dropped. owner, first and second fill target, callback
     * and captured in that order, and the casts in invoke depend on that order.
     */
    public AdvertiserActionDispatcher(Object owner, Object first, Object second,
                                                int arg, int tag) {
        selector = tag;
        target = owner; callback = first; captured = second;
    }

    public final Object captured;

    @Override
    public final Object invoke(Object p0, Object p1) {
        int changed;
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        switch(selector) {
            case 0: 
                changed = RecomposeScopeImplKt.updateChangedFlags(1);
                AdsScreenKt.CreateAdvertiser((AdsScreenModel) target,
                        ((Advertiser) callback), (Function1) captured,
                        composer, changed);
            return Unit.INSTANCE;
            default: 
                changed = RecomposeScopeImplKt.updateChangedFlags(385);
                ((LandscapeViewerScreen.Companion) target).showViewer(
                        ((UserContext) callback),
                        (String) captured, composer,
                        changed);
            return Unit.INSTANCE;
        }
    }
}
