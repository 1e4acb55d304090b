/*
 * Stores a value, a callback and a flags word, and each call to k uses selector to pick one of
 * three calls, all given the N0.i_2 argument: 0 shows the ad status of a SanatanAds, 1 shows a
 * GifView of a GifObject, and any other selector shows a PanditCard for a Post.
 */
package ads.screen;

import app.chat.media.GifSliderKt;
import app.minelia.PanditCardKt;

import com.dalriza.sanatan.data.GifObject;
import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.SanatanAds;

public final class AdsComposeAction implements A9.p_2 {
    public final Object value;
    public final m9.c_2 callback;
    public final int selector, flags;

    /**
     * The last argument becomes the selector, so it must match the runtime types of s1 and s2, or
     * the casts in k throw ClassCastException.
     */
    public AdsComposeAction(Object s1, m9.c_2 s2, int fl, int nargs) {
        selector = nargs;
        value = s1; callback = s2; flags = fl;
    }

    @Override
    public final Object k(Object p0, Object p1) {
        N0.i_2 composer = (N0.i_2) p0;
        Integer $changed = (Integer) p1;
        switch(selector) {
            case 0: 
                $changed.intValue();
                int changed = J7.d_2.z(flags | 1);
                AdFullViewKt.showAdStatus((SanatanAds) value,
                        (A9.l_2) callback, composer, changed);
            return m9.v_2.a;
            case 1: 
                $changed.intValue();
                changed = J7.d_2.z(flags | 1);
                GifSliderKt.GifView((GifObject) value, (A9.l_2) callback,
                        composer, changed);
            return m9.v_2.a;
            default: 
                $changed.intValue();
                changed = J7.d_2.z(flags | 1);
                PanditCardKt.PanditCard((Post) value, (A9.a_2) callback,
                        composer, changed);
            return m9.v_2.a;
        }
    }
}
