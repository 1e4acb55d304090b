/*
 * Two-argument action that casts its first argument to N0.i_2 and forwards it to one of five
 * composable calls chosen by selector. Each call takes only the stored target: ad stats from a
 * List, a banner view from a HomeContext, mandir options from a callback, a user info section,
 * and, for any other selector, a dfile viewer.
 */
package ads.screen;

import app.content.BannerListKt;
import app.dfile.viewer.DfileViewerKt;
import app.dfile.viewer.ViewerContext;
import app.home.HomeContext;
import app.mandir.MandirScreenKt;
import app.profile.BasicInfoComponent;
import app.profile.ProfileSectionsKt;

import java.util.List;

public final class MultiActionDispatcher implements A9.p_2 {
    public final Object target;
    public final int selector;

    /**
     * tag, the second argument, becomes the selector and the first is not kept, so callers must
     * not swap them.
     */
    public MultiActionDispatcher(int nargs, int tag, Object value) {
        selector = tag;
        target = value;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        int changed;
        N0.i_2 composer = (N0.i_2) obj;
        ((Integer) obj2).intValue();
        switch (selector) {
            case 0:
                // Every branch passes the same constant 1 to J7.d_2.z.
                changed = J7.d_2.z(1);
                AdFullViewKt.showAdStatsView((List) target, composer, changed);
                return m9.v_2.a;
            case 1:
                changed = J7.d_2.z(1);
                BannerListKt.BannerView((HomeContext) target, composer, changed);
                return m9.v_2.a;
            case 2:
                changed = J7.d_2.z(1);
                MandirScreenKt.MandirOptions((A9.l_2) target, composer, changed);
                return m9.v_2.a;
            case 3:
                changed = J7.d_2.z(1);
                ProfileSectionsKt.UserInfoSection((BasicInfoComponent) target, composer, changed);
                return m9.v_2.a;
            default:
                changed = J7.d_2.z(1);
                DfileViewerKt.viewDfile((ViewerContext) target, composer, changed);
                return m9.v_2.a;
        }
    }
}
