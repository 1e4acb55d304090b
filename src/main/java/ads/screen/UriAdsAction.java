package ads.screen;

import android.net.Uri;

import app.book.BookReaderScreen;
import app.bottomsheet.DialogComponentType;
import app.bottomsheet.UserContext;
import app.camera.ui.ImageCropperKt;
import app.profile.ProfilePage;
import app.profile.ProfileScreenKt2;

import com.dalriza.sanatan.data.SanatanAds;

/**
 * The general constructor stores first in extra and second in callback. Case 1 therefore reads
 * extra as the UserContext and callback as the String.
 */
public final class UriAdsAction implements A9.p_2 {
    public final int selector;
    public final Object target, callback, extra;

    /**
     * Always selector 3, the cropper. onResult goes to callback and onCancel to extra, and they
     * are read back in that order.
     */
    public UriAdsAction(Uri uri, A9.l_2 onResult, A9.a_2 onCancel, int constructorMarker) {
        selector = 3;
        target = uri; callback = onResult; extra = onCancel;
    }

    public UriAdsAction(Object value, Object first, Object second, int arg, int tag) {
        selector = tag;
        target = value; extra = first; callback = second;
    }

    @Override
    public final Object k(Object p0, Object p1) {
        int changed;
        N0.i_2 composer = (N0.i_2) p0;
        ((Integer) p1).intValue();
        // Cases 0, 2 and default cast callback to different types, so the stored objects must
        // match the selector.
        switch(selector) {
            case 0: 
                changed = J7.d_2.z(1);
                AdFullViewKt.showAdSettings((AdsScreenModel) target,
                        (SanatanAds) extra, (A9.l_2) callback,
                        composer, changed);
            return m9.v_2.a;
            case 1: 
                changed = J7.d_2.z(385);
                ((BookReaderScreen.Companion) target).showBookReader(
                        ((UserContext) extra),
                        (String) callback, composer,
                        changed);
            return m9.v_2.a;
            case 2: 
                changed = J7.d_2.z(3457);
                ProfileScreenKt2.LogoutRow((ProfilePage) target, (String) extra, (DialogComponentType) callback, composer, changed);
            return m9.v_2.a;
            default: 
                changed = J7.d_2.z(1);
                ImageCropperKt.ImageCropper((Uri) target, (A9.l_2) callback,
                        ((A9.a_2) extra), composer,
                        changed);
            return m9.v_2.a;
        }
    }
}
