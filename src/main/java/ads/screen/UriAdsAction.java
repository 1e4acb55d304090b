/*
 * Compose lambda that picks one of four composable calls by selector: 0 shows ad settings, 1 shows
 * the book reader through a companion, and 2 draws a logout row. The default branch shows an image
 * cropper, and the Uri constructor always reaches it by setting 3.
 */
package ads.screen;

import android.net.Uri;

import app.book.BookReaderScreen;
import app.bottomsheet.DialogComponentType;
import app.bottomsheet.UserContext;
import app.camera.ui.ImageCropperKt;
import app.profile.ProfilePage;
import app.profile.ProfileScreenKt2Kt;

import com.dalriza.sanatan.data.SanatanAds;

public final class UriAdsAction implements kotlin.jvm.functions.Function2 {
    public final int selector;
    public final Object target, callback, extra;

    /**
     * This constructor fixes the selector at 3 and stores onResult in callback and onCancel in
     * extra, which is where the default branch reads them.
     */
    public UriAdsAction(Uri uri, kotlin.jvm.functions.Function1 onResult, kotlin.jvm.functions.Function0 onCancel, int constructorMarker) {
        selector = 3;
        target = uri; callback = onResult; extra = onCancel;
    }

    /**
     * Here first goes to extra and second to callback, the reverse of the parameter order, so for
     * selector 0 first is the SanatanAds and second the Function1.
     */
    public UriAdsAction(Object value, Object first, Object second, int arg, int tag) {
        selector = tag;
        target = value; extra = first; callback = second;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int changed;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        ((Integer) p1).intValue();
        switch(selector) {
            case 0: 
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                AdFullViewKtKt.showAdSettings((AdsScreenModel) target,
                        (SanatanAds) extra, (kotlin.jvm.functions.Function1) callback,
                        composer, changed);
            return kotlin.Unit.INSTANCE;
            case 1: 
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385);
                ((BookReaderScreen.Companion) target).showBookReader(
                        ((UserContext) extra),
                        (String) callback, composer,
                        changed);
            return kotlin.Unit.INSTANCE;
            case 2: 
                // Each branch passes its own fixed constant to updateChangedFlags.
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3457);
                ProfileScreenKt2Kt.LogoutRow((ProfilePage) target, (String) extra, (DialogComponentType) callback, composer, changed);
            return kotlin.Unit.INSTANCE;
            default: 
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ImageCropperKt.ImageCropper((Uri) target, (kotlin.jvm.functions.Function1) callback,
                        ((kotlin.jvm.functions.Function0) extra), composer,
                        changed);
            return kotlin.Unit.INSTANCE;
        }
    }
}
