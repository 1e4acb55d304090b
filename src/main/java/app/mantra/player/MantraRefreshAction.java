/*
 * A composable callback that draws one of three views by variant: the player's ShareButton, the
 * profile content, or the referral payment success view. Each receives the captured screen and
 * changed flags of 1.
 */
package app.mantra.player;

import app.bottomsheet.UserScreen;

import app.profile.AppIconPage;
import app.profile.ProfileScreenKtKt;
import app.profile.ReferralPayoutScreenKt;
import app.profile.ReferralPayoutSheet;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class MantraRefreshAction implements Function2 {
    public final int variant;
    public final UserScreen screen;

    /**
     * The middle int is ignored and the third picks the variant. The screen must be the matching
     * subtype (MantraPlayer for 0, AppIconPage for 1, ReferralPayoutSheet otherwise), or the cast
     * throws ClassCastException.
     */
    public MantraRefreshAction(UserScreen userScreen, int i, int i2) {
        this.variant = i2;
        this.screen = userScreen;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) arg0;
                ((Integer) arg1).getClass();
                MantraPlayerKt.ShareButton((MantraPlayer) this.screen, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) arg0;
                ((Integer) arg1).getClass();
                ProfileScreenKtKt.ProfileContent((AppIconPage) this.screen, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) arg0;
                ((Integer) arg1).getClass();
                ReferralPayoutScreenKt.PaymentSuccess((ReferralPayoutSheet) this.screen, composer3, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
