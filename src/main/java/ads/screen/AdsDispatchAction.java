/*
 * Compose restart lambda that runs one of two ad composables again with the stored screen model
 * and ads. Selector 0 calls showAdCard with the callback cast to Function0, and any other selector
 * calls AdDraftView with it cast to Function1.
 */
package ads.screen;

import com.dalriza.sanatan.data.SanatanAds;

public final class AdsDispatchAction implements kotlin.jvm.functions.Function2 {
    public final kotlin.Function callback;
    public final AdsScreenModel screen;
    public final int selector;
    public final SanatanAds ads;

    /**
     * tag, not nargs, becomes the selector, and nargs is not kept.
     */
    public AdsDispatchAction(AdsScreenModel screenModel, SanatanAds ads, kotlin.Function action, int nargs, int tag) {
        selector = tag;
        screen = screenModel; this.ads = ads; callback = action;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int changed;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        ((Integer) p1).intValue();
        switch(selector) {
            case 0: 
                // Each branch passes its own fixed constant to updateChangedFlags, and the Integer
                // argument of invoke is read but not used.
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                AdFullViewKtKt.showAdCard(screen,
                        ads, (kotlin.jvm.functions.Function0) callback,
                        composer, changed);
            return kotlin.Unit.INSTANCE;
            default: 
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385);
                AdConsolePartsKt.AdDraftView(screen,
                        ads, (kotlin.jvm.functions.Function1) callback,
                        composer, changed);
            return kotlin.Unit.INSTANCE;
        }
    }
}
