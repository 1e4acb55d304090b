package ads.screen;

import app.bottomsheet.UserContext;
import app.gyan.viewer.LandscapeViewerScreen;

import com.dalriza.sanatan.data.Advertiser;

/**
 * Selector 0 renders the advertiser form. Any other tag shows the landscape viewer, reading
 * callback as UserContext and captured as String.
 */
public final class AdvertiserActionDispatcher implements A9.p_2 {
    public final Object target, callback;
    public final int selector;

    /**
     * arg is not kept. first goes to callback, second to captured.
     */
    public AdvertiserActionDispatcher(Object owner, Object first, Object second,
                                                int arg, int tag) {
        selector = tag;
        target = owner; callback = first; captured = second;
    }

    public final Object captured;

    @Override
    public final Object k(Object p0, Object p1) {
        int changed;
        N0.i_2 composer = (N0.i_2) p0;
        ((Integer) p1).intValue();
        switch(selector) {
            case 0: 
                changed = J7.d_2.z(1);
                AdsScreenKt.CreateAdvertiserForm((AdsScreenModel) target,
                        ((Advertiser) callback), (A9.l_2) captured,
                        composer, changed);
            return m9.v_2.a;
            default: 
                changed = J7.d_2.z(385);
                ((LandscapeViewerScreen.LandscapeViewerHost) target).showViewer(
                        ((UserContext) callback),
                        (String) captured, composer,
                        changed);
            return m9.v_2.a;
        }
    }
}
