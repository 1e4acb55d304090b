/*
 * No-argument action that launches one coroutine through L9.e_2.c. The SanatanAds constructor sets
 * selector 0 and starts an AdStateToggleCoroutine, and the GifObject constructor sets selector 1
 * and starts a GifClickCallback; each is given the stored callback.
 */
package ads.screen;

import app.chat.media.GifClickCallback;

import com.dalriza.sanatan.data.GifObject;
import com.dalriza.sanatan.data.SanatanAds;

public final class AdsLoadAction2 implements A9.a_2 {
    public final int selector;
    public final A9.l_2 callback;
    public final Object extra;

    public AdsLoadAction2(A9.l_2 onClick, GifObject gif) {
        selector = 1;
        callback = onClick; extra = gif;
    }

    public AdsLoadAction2(SanatanAds ads, A9.l_2 onChange) {
        selector = 0;
        extra = ads; callback = onChange;
    }

    @Override
    public final Object b() {
        // Any selector other than 0 takes the GIF path, and only the GifObject constructor sets
        // that up.
        if (selector == 0) {
            L9.e_2.c(L9.D_2.a(L9.T_2.b),
                    null,
                    new AdStateToggleCoroutine((SanatanAds) extra, callback, null), 3);
            return m9.v_2.a;
        }
        L9.e_2.c(L9.D_2.a(L9.T_2.b),
                null,
                new GifClickCallback(callback, (GifObject) extra, null), 3);
        return m9.v_2.a;
    }
}
