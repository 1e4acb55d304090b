package app.main.screen;

import app.content.BannerListKt;
import app.home.HomeContext;
import app.mandir.MandirScreen;
import app.mandir.MandirScreenKt;
import app.vip.VipPlanComponent;
import app.vip.VipPlanScreenKt;
import app.wallpaper.WallpaperGridScreen;

/**
 * Every kind renders content, so the casts of both arguments are shared and come before the
 * switch.
 */
public final class ActionRunner implements A9.p_2 {
    public final int kind;
    public final Object target;

    public ActionRunner(int i, int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        // A null or non-Integer second argument fails here for all kinds, before any branch runs.
        N0.i_2 composer = (N0.i_2) obj;
        ((Integer) obj2).getClass();
        switch (this.kind) {
            case 0:
                // Kind 0 passes 7 to J7.d_2.z where the other kinds pass 1.
                LanguageSelectionKt.LanguageSelectorDialog((A9.p_2) this.target, composer, J7.d_2.z(7));
                return m9.v_2.a;
            case 1:
                ((WallpaperGridScreen) this.target).wallpaperGrid(composer, J7.d_2.z(1));
                return m9.v_2.a;
            case 2:
                BannerListKt.PremiumBannerView((HomeContext) this.target, composer, J7.d_2.z(1));
                return m9.v_2.a;
            case 3:
                MandirScreenKt.SupportBanner((MandirScreen) this.target, composer, J7.d_2.z(1));
                return m9.v_2.a;
            // Kinds other than 0 to 3 all render choosePlan.
            default:
                VipPlanScreenKt.choosePlan((VipPlanComponent) this.target, composer, J7.d_2.z(1));
                return m9.v_2.a;
        }
    }
}
