/*
 * Click handler that runs the ad's call-to-action through AdUtilsKt.handleCta with the stored
 * controller, context and ad, and does nothing when built in preview mode.
 */
package ads.screen;

import android.content.Context;

import functions.Function0;

import navigation.NavHostController;

import kotlincore.Unit;

import com.dalriza.sanatan.data.SanatanAds;

public final class AdsLoadAction implements Function0 {
    public final SanatanAds $ad;
    public final Context $context;
    public final boolean $isPreview;
    public final NavHostController $navHostController;

    public AdsLoadAction(boolean isPreview, NavHostController navHostController, Context context, SanatanAds ad) {
        this.$isPreview = isPreview;
        this.$navHostController = navHostController;
        this.$context = context;
        this.$ad = ad;
    }

    @Override
    public final Object invoke() {
        // When isPreview is true, invoke returns Unit without touching the navigation controller
        // or the context.
        if (!this.$isPreview) {
            AdUtilsKt.handleCta(this.$navHostController, this.$context, this.$ad);
        }
        return Unit.INSTANCE;
    }
}
