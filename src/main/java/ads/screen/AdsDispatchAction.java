package ads.screen;

import com.dalriza.sanatan.data.SanatanAds;

/**
 * callback is held under a general type. Selector 0 casts it to a no-argument action, and every
 * other selector casts it to a one-argument one. A mismatch fails with ClassCastException when
 * composed.
 */
public final class AdsDispatchAction implements A9.p_2 {
    public final m9.c_2 callback;
    public final AdsScreenModel screen;
    public final int selector;
    public final SanatanAds ads;

    public AdsDispatchAction(AdsScreenModel screenModel, SanatanAds ads, m9.c_2 action, int nargs, int tag) {
        selector = tag;
        screen = screenModel; this.ads = ads; callback = action;
    }

    @Override
    public final Object k(Object p0, Object p1) {
        int changed;
        N0.i_2 composer = (N0.i_2) p0;
        ((Integer) p1).intValue();
        switch(selector) {
            case 0: 
                changed = J7.d_2.z(1);
                AdFullViewKt.showAdCard(screen,
                        ads, (A9.a_2) callback,
                        composer, changed);
            return m9.v_2.a;
            default: 
                changed = J7.d_2.z(385);
                AdUtilsKt.AdDraftView(screen,
                        ads, (A9.l_2) callback,
                        composer, changed);
            return m9.v_2.a;
        }
    }
}
