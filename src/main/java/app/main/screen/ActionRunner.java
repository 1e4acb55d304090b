/*
 * Calls one of five composables, picked by kind, with the Composer from invoke and the stored
 * target cast to the type that composable takes. The Integer second argument is only null-checked
 * and otherwise unused, and every branch returns Unit.
 */
package app.main.screen;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import app.content.BannerListKt;
import app.home.HomeContext;
import app.mandir.MandirScreen;
import app.mandir.MandirScreenKt;
import app.vip.VipPlanComponent;
import app.vip.VipPlanScreenKt;
import app.wallpaper.WallpaperGridScreen;

public final class ActionRunner implements Function2 {
    public final int kind;
    public final Object target;

    /**
     * kind comes from the second int argument and target from the object. target must have the
     * type that the matching branch casts to, or invoke throws ClassCastException.
     */
    public ActionRunner(int i, int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (this.kind) {
            case 0:
                // Kind 0 passes 7 to updateChangedFlags where the other kinds pass 1.
                LanguageSelectionKt.LanguageSelectorDialog((Function2) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 1:
                ((WallpaperGridScreen) this.target).wallpaperGrid(composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                BannerListKt.PremiumBannerView((HomeContext) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                MandirScreenKt.SupportBanner((MandirScreen) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            // Any kind other than 0 to 3, for example 4 or -1, lands here, so target must then be
            // a VipPlanComponent.
            default:
                VipPlanScreenKt.choosePlan((VipPlanComponent) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
