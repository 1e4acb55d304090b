/*
 * Restart callback that re-renders one of six composables for the captured target according to
 * variant: an overlay card, Mandir page content, a feedback tickets list, a profile avatar,
 * referral conditions, or a camera bottom bar. The Integer argument is dereferenced only so that a
 * null is rejected.
 */
package app.bottomsheet;

import app.camera.ui.CameraOverlayTab;
import app.camera.ui.CameraViewKt;
import app.feed.action.MandirScreenKt;
import app.home.HomeContext;
import app.profile.FeedbackScreen;
import app.profile.FeedbackScreenKt;
import app.profile.ProfilePage;
import app.profile.ProfileScreenKt2;
import app.profile.ReferralScreen;
import app.profile.ReferralScreenKt;
import compose.Composer;
import core.Unit;
import functions.Function2;
import recompose.ComposerUtils;

public final class ScreenRecomposeLambda implements Function2 {
    public final int variant;
    public final Object target;

    /**
     * The first int is not stored, so the flags passed to the restarted call are fixed per branch
     * and not taken from the caller.
     */
    public ScreenRecomposeLambda(int i, int i2, Object obj) {
        this.variant = i2;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (this.variant) {
            case 0:
                // Variant 0 passes 7 through updateChangedFlags, while every other branch passes
                // 1.
                int changedFlags = ComposerUtils.updateChangedFlags(7);
                OverlayComposables.renderCard((V0.b_2) this.target, composer, changedFlags);
                return Unit.INSTANCE;
            case 1:
                int changedFlags2 = ComposerUtils.updateChangedFlags(1);
                MandirScreenKt.MandirPageContent((HomeContext) this.target, composer, changedFlags2);
                return Unit.INSTANCE;
            case 2:
                int changedFlags3 = ComposerUtils.updateChangedFlags(1);
                FeedbackScreenKt.TicketsList((FeedbackScreen) this.target, composer, changedFlags3);
                return Unit.INSTANCE;
            case 3:
                int changedFlags4 = ComposerUtils.updateChangedFlags(1);
                ProfileScreenKt2.UserAvatar((ProfilePage) this.target, composer, changedFlags4);
                return Unit.INSTANCE;
            case 4:
                int changedFlags5 = ComposerUtils.updateChangedFlags(1);
                ReferralScreenKt.showConditions((ReferralScreen) this.target, composer, changedFlags5);
                return Unit.INSTANCE;
            default:
                int changedFlags6 = ComposerUtils.updateChangedFlags(1);
                CameraViewKt.bottomBar((CameraOverlayTab) this.target, composer, changedFlags6);
                return Unit.INSTANCE;
        }
    }
}
